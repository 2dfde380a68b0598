/*
 * Gives PhotoRecognitionPresenter a lambda repository that always answers with the same five
 * categories and a subtitle. Trampoline schedulers let the Single resolve on the test thread
 * through blockingGet.
 */
package com.welvenor.android.adio.adprocessing.photorecognition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Photo recognition offers at most the first three categories the server suggests, in its order. */
public class PhotoRecognitionPresenterTest {

    @Test
    public void keepsTheFirstThreeSuggestions() {
        List<AdCategory> suggested = new ArrayList<>();
        // The ids are not in numeric order, so the result shows that the presenter keeps the
        // server's order: 5, 3 and 8 survive, not a sorted 1, 3, 5.
        for (String id : Arrays.asList("5", "3", "8", "1", "9")) {
            suggested.add(new AdCategory(id, "Category " + id, "", true, true));
        }
        // The server's answer for the parent category and the uploaded images.
        SuggestedCategoriesRepository server = (parent, imageIds) -> Single.just(new SuggestedCategories(suggested, "Pick one"));
        PhotoRecognitionPresenter recognition = new PhotoRecognitionPresenter(server, Schedulers.trampoline(), Schedulers.trampoline());

        SuggestedCategories offered = recognition.observe(new PhotoRecognitionPresenter.Params("2", Arrays.asList("a", "b"))).blockingGet();
        // Equality with subList(0, 3) checks both the cut to three and their order, and the
        // subtitle must pass through unchanged.
        assertEquals(suggested.subList(0, 3), offered.getAdCategoryList());
        assertEquals("Pick one", offered.getCategorySelectSubtitle());
    }
}
