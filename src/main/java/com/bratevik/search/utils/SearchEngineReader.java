package com.bratevik.search.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratevik.search.SearchEngine;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 <b>SearchEngineReader</b> is a utility class that is used to read search
 engines from an XML stream, or copy one stream into another.

 <p>To read from the search engine XML file, the only thing to do is call the
 {@link #readEngines(InputStream)} method, which returns a list of
 <b>SearchEngine</b> objects. If engines are grouped into categories, the
 {@link #readCategories(InputStream)} method can be used, which will then
 return a list of <b>EngineCategory</b>.</p>

 */
public class SearchEngineReader {

    /**
     * Extract all of the bytes from the <i>input</i> and write them to the
     * <i>output</i>
     *
     * @param input The stream from which the data will be taken.
     * @param output The stream to which the data will be written.
     * @throws IOException if there is an I/O problem reading or writing data.
     */
    public static void copy(InputStream input, OutputStream output) throws
            IOException {

        // The loop stops when read returns -1 at end of stream. Both streams are closed here, so
        // callers cannot use them afterwards.
        final int chunkSize = 1024;
        byte[] buffer;
        int readed;

        buffer = new byte[chunkSize];
        while ((readed = input.read(buffer)) > 0) {
            output.write(buffer, 0, readed);
        }
        input.close();
        output.close();
    }

    /**
     * Extract engines and categories from provided XML file. The names of
     * these categories will be set from the "name" attribute of the
     * "category" tag. These search engines will be real search engines
     * created from the "engine" tags.
     *
     * @param xml The XML file input stream to be scanned.
     * @return A list of EngineCategory objects with the engines in them.
     * @throws IOException            If there is an error while reading the
     *                                provided XML stream.
     * @throws XmlPullParserException If there is an error while reading
     *                                or parsing the given XML stream.
     */
    public static List<EngineCategory> readCategories(InputStream xml)
            throws IOException, XmlPullParserException {

        List<SearchEngine> engines;
        List<EngineCategory> categories;
        String category;
        int eventType;
        boolean edit;
        XmlPullParser parser;
        XmlPullParserFactory factory;

        factory = XmlPullParserFactory.newInstance();
        parser = factory.newPullParser();
        categories = new ArrayList<EngineCategory>();
        // A null encoding lets the parser detect the document's encoding itself.
        parser.setInput(xml, null);
        engines = null;
        category = null;
        try {
            while ((eventType = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    // Each category start begins a fresh engine list. An engine tag before the first
                    // category meets a null list and throws.
                    if (parser.getName().equals("category")) {
                        engines = new ArrayList<SearchEngine>();
                        // A missing name attribute gives a null category name.
                        category = parser.getAttributeValue(null, "name");
                    }
                    else if (parser.getName().equals("engine")) {
                        // parseBoolean is true only for "true", ignoring case. A missing or other
                        // value gives false.
                        edit = Boolean.parseBoolean(parser.getAttributeValue
                                (null, "edit"));
                        engines.add(new SearchEngine(parser.getAttributeValue
                                (null, "name"), parser.getAttributeValue
                                (null, "url"), edit));
                    }
                }
                else if (eventType == XmlPullParser.END_TAG) {
                    if (parser.getName().equals("category")) {
                        // A category is added only at its end tag. The list is not cleared there, so
                        // engine tags between two categories land in the previous category.
                        categories.add(new EngineCategory(engines, category));
                    }
                }
            }
        }
        finally { xml.close(); }
        return categories;
    }

    /**
     * Extract engines from provided XML file. These search engines will be
     * real search engines created from the "engine" tags.
     *
     * @param xml The XML file input stream to be scanned.
     * @return A list of SearchEngine objects.
     * @throws IOException            If there is an error while reading the
     *                                provided XML stream.
     * @throws XmlPullParserException If there is an error while reading
     *                                or parsing the given XML stream.
     */
    public static List<SearchEngine> readEngines(InputStream xml) throws
            IOException, XmlPullParserException {

        int eventType;
        boolean edit;
        XmlPullParser parser;
        XmlPullParserFactory factory;
        List<SearchEngine> engines;

        factory = XmlPullParserFactory.newInstance();
        parser = factory.newPullParser();
        parser.setInput(xml, null);
        engines = new ArrayList<SearchEngine>();
        try {
            while ((eventType = parser.next()) != XmlPullParser.END_DOCUMENT) {
                // Category tags are ignored here, and every engine tag at any depth is collected in
                // document order.
                if (eventType == XmlPullParser.START_TAG && parser.getName()
                        .equals("engine")) {
                    edit = Boolean.parseBoolean(parser.getAttributeValue
                            (null, "edit"));
                    engines.add(new SearchEngine(parser.getAttributeValue
                            (null, "name"), parser.getAttributeValue(null, "url"),
                            edit));
                }
            }
        }
        finally { xml.close(); }
        return engines;
    }

    //=========================================================================
    //=                            CATEGORY
    //=========================================================================

    /**
     * A category of search engines.
     */
    public static class EngineCategory implements Parcelable {

        /**
         * CREATOR of this <b>Parcelable</b>.
         */
        public static final Parcelable.Creator<EngineCategory> CREATOR =
                new EngineCategoryCreator();
        public List<SearchEngine> engines;
        public String name;

        /**
         * Create a category with search engines to be include in it.
         *
         * @param engines List of category engines that will be added to this
         *                category.
         * @param name    The name of the category.
         */
        public EngineCategory(List<SearchEngine> engines, String name) {

            this.engines = engines;
            this.name = name;
        }

        /**
         * Create a category from a <b>Parcel</b>.
         *
         * @param in The <b>Parcel</b>.
         */
        protected EngineCategory(Parcel in) {

            engines = new ArrayList<SearchEngine>();
            // The read order, engines then name, must match writeToParcel.
            in.readTypedList(engines, SearchEngine.CREATOR);
            name = in.readString();
        }

        /**
         * Required to implement the <b>Parcelable</b>. Unused.
         *
         * @return <b>0</b>, always.
         */
        @Override
        public int describeContents() {

            // 0 means the parcel holds no file descriptors.
            return 0;
        }

        /**
         * Writes the engines in this category, and the name of the
         * category to the <b>Parcel</b>.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {

            // The write order must match the order read back in EngineCategory(Parcel).
            dest.writeTypedList(engines);
            dest.writeString(name);
        }
    }
}
