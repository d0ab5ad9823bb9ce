package com.bratevik.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Xml;

import com.bratevik.search.utils.ArrangeListAdapter;
import com.bratevik.search.utils.ArrangeListView;
import com.bratevik.search.utils.SearchEngineReader.EngineCategory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * Lists the categories of engines.xml to arrange, add and open, and writes every change back.
 */
public class CustomizeEngines extends AppCompatActivity {
    /**
     * Keeps the order of engines.xml; the adapter's ids index into it.
     */
    List<EngineCategory> categories;
    ArrangeListAdapter categoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customize_engines);

        categories = MainActivity.readCategories(this);
        List<String> names = new ArrayList<>();
        for (EngineCategory category : categories) {
            names.add(category.name);
        }
        categoryAdapter = new ArrangeListAdapter(this, android.R.layout.simple_list_item_1, names);
        ArrangeListView list = (ArrangeListView) findViewById(R.id.categoryList);
        list.setAdapter(categoryAdapter);
        list.setOnItemClickListener(new CustomizeEnginesItemClickListener(this));
        findViewById(R.id.addCategory).setOnClickListener(new CustomizeEnginesAddListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        EngineCategory category = data.getParcelableExtra("engines");
        if (requestCode == 0) {
            categories.add(category);
            categoryAdapter.add(category.name);
            categoryAdapter.addItemId(categories.size() - 1);
        } else {
            // "id" is the list position that was opened.
            int position = data.getIntExtra("id", 0);
            categories.set((int) categoryAdapter.getItemId(position), category);
            categoryAdapter.items.set(position, category.name);
            categoryAdapter.notifyDataSetChanged();
        }
        saveCategories();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drags change only the adapter's order, which is kept when leaving.
        saveCategories();
    }

    /**
     * Writes the categories to engines.xml in their arranged order.
     */
    private void saveCategories() {
        try (OutputStream out = new FileOutputStream(new File(getFilesDir(), "engines.xml"))) {
            XmlSerializer xml = Xml.newSerializer();
            xml.setOutput(out, "utf-8");
            xml.startDocument("utf-8", null);
            xml.startTag(null, "engines");
            for (int i = 0; i < categoryAdapter.getCount(); i++) {
                EngineCategory category = categories.get((int) categoryAdapter.getItemId(i));
                xml.startTag(null, "category").attribute(null, "name", category.name);
                for (SearchEngine engine : category.engines) {
                    // getUrl() gives the name and getName() the URL.
                    xml.startTag(null, "engine")
                            .attribute(null, "name", engine.getUrl())
                            .attribute(null, "url", engine.getName())
                            .attribute(null, "edit", String.valueOf(engine.isEditable()))
                            .endTag(null, "engine");
                }
                xml.endTag(null, "category");
            }
            xml.endTag(null, "engines");
            xml.endDocument();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
