/*
 * Groups the three suggestion lists of an autocomplete response, which Gson fills from the keys
 * words_category, best_candidate and words, and which @Parcel makes parcelable. The constructor
 * stores the given list references without checks, so a null list stays null and callers of the
 * getters must allow for that.
 */
package it.subito.networking.model.autocomplete;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class SearchSuggestions {

    /**
     * EMPTY uses Collections.emptyList for all three lists, giving a non-null placeholder whose
     * lists are immutable, so calling add on them throws.
     */
    public static final SearchSuggestions EMPTY = new SearchSuggestions(
            Collections.<SearchSuggestion>emptyList(),
            Collections.<SearchSuggestion>emptyList(),
            Collections.<SearchSuggestion>emptyList());

    @SerializedName("words_category")
    private List<SearchSuggestion> wordsCategory;

    @SerializedName("best_candidate")
    private List<SearchSuggestion> bestCandidate;

    @SerializedName("words")
    private List<SearchSuggestion> words;


    public SearchSuggestions(List<SearchSuggestion> wordsCategory,
                             List<SearchSuggestion> bestCandidate,
                             List<SearchSuggestion> words) {
        this.wordsCategory = wordsCategory;
        this.bestCandidate = bestCandidate;
        this.words = words;
    }

    public List<SearchSuggestion> getWordsCategory() {
        return wordsCategory;
    }

    public List<SearchSuggestion> getBestCandidate() {
        return bestCandidate;
    }

    public List<SearchSuggestion> getWords() {
        return words;
    }

}
