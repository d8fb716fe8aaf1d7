/*
 * Holds autocomplete limits that Gson reads from the max_words, max_category_words and
 * min_word_length JSON keys. The values are stored as given with no range checks, and the Parceler
 * annotation lets AutocompleteConfig$$Parcelable carry them through a Parcel.
 */
package it.subito.networking.model.autocomplete;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class AutocompleteConfig {

    @SerializedName("max_words")
    private int maxWords;

    @SerializedName("max_category_words")
    private int maxCategoryWords;

    @SerializedName("min_word_length")
    private int minWordLength;

    public AutocompleteConfig(int maxWords, int maxCategoryWords, int minWordLength) {
        this.maxWords = maxWords;
        this.maxCategoryWords = maxCategoryWords;
        this.minWordLength = minWordLength;
    }

    public int getMaxWords() {
        return maxWords;
    }

    public int getMaxCategoryWords() {
        return maxCategoryWords;
    }

    public int getMinWordLength() {
        return minWordLength;
    }

}
