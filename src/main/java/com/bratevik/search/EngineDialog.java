package com.bratevik.search;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.ListView;

import com.bratevik.search.utils.SearchEngineReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Chooses an engine: one of the bundled engines, or a custom one typed as a name and a URL,
 * which is also how an editable engine is edited ("name" and "url" given).
 */
public class EngineDialog extends AppCompatActivity {
    /**
     * The bundled engines, in the list's order.
     */
    List<SearchEngine> engines;
    EditText nameView;
    EditText urlView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_engine_dialog);

        engines = new ArrayList<>();
        try {
            engines = SearchEngineReader.readEngines(getAssets().open("default.xml"));
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }
        List<String> names = new ArrayList<>();
        for (SearchEngine engine : engines) {
            names.add(engine.getUrl());
        }
        ListView list = (ListView) findViewById(R.id.bundledEngines);
        // Nothing fetches favicons, so every row keeps its placeholder.
        list.setAdapter(new FaviconArrayAdapter(this, R.layout.engine_item, R.id.item_name, names,
                new Bitmap[names.size()]));
        list.setOnItemClickListener(new EngineDialogItemClickListener(this));

        nameView = (EditText) findViewById(R.id.engineName);
        urlView = (EditText) findViewById(R.id.engineUrl);
        nameView.setText(getIntent().getStringExtra("name"));
        urlView.setText(getIntent().getStringExtra("url"));
        findViewById(R.id.addCustom).setOnClickListener(new EngineDialogCustomListener(this));
    }
}
