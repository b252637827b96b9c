/*
 * Turns lists into strings and back for storage. String lists become comma-joined text, while
 * double, float and int lists become JSON array text. Every method returns null for null input, so
 * a null column value maps to a null list and back. A list written by one from method is read back
 * by the matching to method. The number readers print the stack trace and return null when the
 * text is not a valid JSON array.
 */
package app.cache.analysis;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

public final class Converters {

    /**
     * Splits on commas and keeps only the non-empty pieces, so "a,,b" gives [a, b] and an empty
     * string gives an empty list. An item that itself contains a comma comes back as several
     * items, and an empty item written by fromStringList is lost.
     */
    public final List<String> toStringList(String str) {
        if (str == null) {
            return null;
        }

        String[] delimiters = {","};
        String delimiter = delimiters[0];
        List parts;
        if (delimiter.length() != 0) {
            parts = StringsKt.split(str, delimiters, false, 0);
        } else {
            Iterable ranges = SequencesKt.asIterable(StringsKt.splitToSequence(str, delimiters, false, 0));
            ArrayList substrings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(ranges, 10));
            for (String range : (Iterable<String>) ranges) {
                substrings.add(range);
            }
            parts = substrings;
        }

        List<String> result = new ArrayList<>();
        for (String part : (List<String>) parts) {
            if (part.length() > 0) {
                result.add(part);
            }
        }

        return result;
    }

    public final List<Double> toDoubleList(String str) {
        if (str == null) {
            return null;
        }

        try {
            // Malformed JSON raises JSONException, which is caught below. An element that is valid
            // JSON but does not parse as a double throws NumberFormatException instead, which is
            // not caught and reaches the caller.
            JSONArray jsonArray = new JSONArray(str);
            List<Double> result = new ArrayList<>();
            int length = jsonArray.length();

            for (int i = 0; i < length; ++i) {
                String it = jsonArray.getString(i);
                Intrinsics.checkNotNullExpressionValue(it, "jsonArray.getString(i)");
                result.add(Double.parseDouble(it));
            }

            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public final List<Float> toFloatList(String str) {
        if (str == null) {
            return null;
        }

        try {
            JSONArray jsonArray = new JSONArray(str);
            List<Float> result = new ArrayList<>();
            int length = jsonArray.length();

            for (int i = 0; i < length; ++i) {
                String it = jsonArray.getString(i);
                Intrinsics.checkNotNullExpressionValue(it, "jsonArray.getString(i)");
                result.add(Float.parseFloat(it));
            }

            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public final List<Integer> toIntList(String str) {
        if (str == null) {
            return null;
        }

        try {
            JSONArray jsonArray = new JSONArray(str);
            List<Integer> result = new ArrayList<>();
            int length = jsonArray.length();

            for (int i = 0; i < length; ++i) {
                String it = jsonArray.getString(i);
                Intrinsics.checkNotNullExpressionValue(it, "jsonArray.getString(i)");
                // Integer.parseInt accepts only whole-number text, so an element such as 1.5
                // throws NumberFormatException out of this method rather than returning null.
                result.add(Integer.parseInt(it));
            }

            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public final String fromDoubleList(List<Double> list) {
        if (list != null) {
            JSONArray jsonArray = new JSONArray();
            Iterator json = list.iterator();

            while (json.hasNext()) {
                double value = (Double) json.next();

                // JSONArray.put(double) rejects NaN and infinities; such a value is stored as its
                // text form, which Double.parseDouble reads back in toDoubleList.
                try {
                    jsonArray.put(value);
                } catch (JSONException e) {
                    jsonArray.put(String.valueOf(value));
                }
            }

            String json1 = jsonArray.toString();
            return json1;
        } else {
            return null;
        }
    }

    public final String fromFloatList(List<Float> list) {
        if (list != null) {
            JSONArray jsonArray = new JSONArray();
            Iterator json = list.iterator();

            while (json.hasNext()) {
                float value = (Float) json.next();

                jsonArray.put(Float.valueOf(value));
            }

            String json1 = jsonArray.toString();
            return json1;
        } else {
            return null;
        }
    }

    public final String fromIntList(List<Integer> list) {
        if (list != null) {
            // Produces compact JSON array text: [3, 7] becomes "[3,7]", which toIntList reads back
            // as [3, 7].
            JSONArray jsonArray = new JSONArray();
            Iterator json = list.iterator();

            while (json.hasNext()) {
                int value = (Integer) json.next();

                jsonArray.put(value);
            }

            String json1 = jsonArray.toString();
            return json1;
        } else {
            return null;
        }
    }

    /**
     * Joins with a comma after every item but the last, which is found by comparing a running
     * index with list.size(). [a, b] gives "a,b", a single item is written unchanged, and an empty
     * list gives an empty string, which toStringList reads back as an empty list.
     */
    public final String fromStringList(List<String> list) {
        if (list != null) {
            StringBuilder result = new StringBuilder();
            int index = 0;
            Iterator iterator = list.iterator();

            while (iterator.hasNext()) {
                Object item = iterator.next();
                String itemString = (String) item;
                if (index != list.size() - 1) {
                    itemString = itemString + ",";
                }

                result.append(itemString);
                ++index;
            }

            String json = result.toString();
            return json;
        } else {
            return null;
        }
    }
}
