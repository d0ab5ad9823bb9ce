package com.bratevik.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SearchView;

import com.bratevik.search.utils.SearchEngineReader;
import com.bratevik.search.utils.SearchEngineReader.EngineCategory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

/**
 * The launcher: a query field and the engines of engines.xml, a page per category.
 */
public class MainActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
    /**
     * The engine of the last plain pick, searched when the query is submitted.
     */
    SearchEngine selectedEngine;
    /**
     * Created with the activity, before onCreate restores any fragment that needs it again.
     */
    private final MainActivityEngineSelectListener callback = new MainActivityEngineSelectListener(this);
    private SearchView searchView;
    private EnginePagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Restored fragments unparcel their listener as null, or still hold the old activity's.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof EngineListFragment) {
                ((EngineListFragment) fragment).listener = callback;
            }
        }
        searchView = (SearchView) findViewById(R.id.query);
        searchView.setOnQueryTextListener(this);
        pagerAdapter = new EnginePagerAdapter(getSupportFragmentManager(), callback,
                readCategories(this));
        ((ViewPager) findViewById(R.id.categoryPager)).setAdapter(pagerAdapter);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from another screen, where the engines may have been customized.
        pagerAdapter.categories = readCategories(this);
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Reads the categories of engines.xml, copying the bundled defaults first if it doesn't
     * exist.
     */
    static List<EngineCategory> readCategories(Context context) {
        File file = new File(context.getFilesDir(), "engines.xml");
        try {
            if (!file.exists()) {
                SearchEngineReader.copy(context.getAssets().open("default.xml"),
                        new FileOutputStream(file));
            }
            return SearchEngineReader.readCategories(new FileInputStream(file));
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Searches the query with the engine in the app's web view, or the long-click way in the
     * browser. An empty query opens nothing.
     */
    void launchSearch(SearchEngine engine, boolean longClick) {
        String query = searchView.getQuery().toString();
        if (query.length() != 0) {
            Uri uri = SearchEngine.buildSearchUri(engine, query);
            if (longClick) {
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } else {
                startActivity(new Intent(this, WebViewActivity.class).setData(uri));
            }
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Nothing is searched until an engine has been picked.
        if (selectedEngine != null) {
            launchSearch(selectedEngine, false);
        }
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.customizeEngines:
                startActivity(new Intent(this, CustomizeEngines.class));
                break;
            case R.id.customizeWidget:
                startActivity(new Intent(this, CustomizeWidget.class));
                break;
            case R.id.help:
                startActivity(new Intent(this, HelpActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The engines of one category: a tap picks one, a long press offers a search with it at once.
     */
    public static class EngineListFragment extends Fragment {
        EngineSelectListener listener;
        List<SearchEngine> engines;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            listener = getArguments().getParcelable("listener");
            engines = ((EngineCategory) getArguments().getParcelable("category")).engines;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            ListView list = (ListView) inflater.inflate(R.layout.fragment_engines, container, false);
            List<String> names = new ArrayList<>();
            for (SearchEngine engine : engines) {
                names.add(engine.getUrl());
            }
            // Nothing fetches favicons, so every row keeps its placeholder.
            list.setAdapter(new FaviconArrayAdapter(getContext(), R.layout.engine_item,
                    R.id.item_name, names, new Bitmap[names.size()]));
            list.setOnItemClickListener(new EngineListFragmentClickListener(this));
            list.setOnItemLongClickListener(new EngineListFragmentLongClickListener(this));
            return list;
        }

        /**
         * Parcelable so that it can travel in the fragment's arguments.
         */
        public static abstract class EngineSelectListener implements Parcelable {
            public static final Creator<EngineSelectListener> CREATOR = new EngineSelectListenerCreator();

            public abstract void onEngineSelected(SearchEngine engine, boolean longClick,
                                                  boolean singleEngine);
        }
    }
}
