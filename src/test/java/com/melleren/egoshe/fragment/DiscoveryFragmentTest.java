/*
 * Opens the main screen's discovery tab against queued answers and checks its topic grid: the
 * first-page load, the guide that must be clicked away, paging to an empty second page, search by
 * name, and what each card part does (open the topic, open the author, like), plus the release
 * button. topics builds the getAllSubjects data each test answers with, and text reads a card's
 * text view by adapter position.
 */
package com.melleren.egoshe.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.melleren.egoshe.BackendTest;
import com.melleren.egoshe.R;
import com.melleren.egoshe.activity.MainActivity;
import com.melleren.egoshe.activity.PersonalPageActivity;
import com.melleren.egoshe.activity.TopicDetailsActivity;
import com.melleren.egoshe.activity.TopicReleaseActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.BackendStandIn;

public class DiscoveryFragmentTest extends BackendTest {

    /**
     * Each name becomes one topic with id 11+i, userId 21+i, praiseCount 8 and isPraise 0. So
     * topics("a", "b") gives ids 11 and 12 and authors 21 and 22, which the click test below
     * expects.
     */
    private String topics(String... names) {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            list.append(i == 0 ? "" : ",").append("{\"id\":").append(11 + i).append(",\"userId\":").append(21 + i)
                    .append(",\"nickName\":\"小周\",\"avatarUrl\":\"").append(image("a.png"))
                    .append("\",\"picUrl\":\"").append(image("t.png")).append("\",\"subjectName\":\"").append(names[i])
                    .append("\",\"praiseCount\":8,\"isPraise\":0}");
        }
        return "{\"subjecstList\":[" + list + "]}";
    }

    /**
     * The discovery tab, past its guide.
     */
    private RecyclerView openDiscovery(MainActivity main) throws Exception {
        // Clicking the tab makes the first load. The two guide views cover the grid and have to be
        // clicked in order before the grid is laid out, with settle letting queued work finish
        // between steps.
        main.findViewById(R.id.layout_tab_discovery).performClick();
        settle();
        main.findViewById(R.id.discovery_guide_1).performClick();
        main.findViewById(R.id.discovery_guide_2).performClick();
        settle();
        return main.findViewById(R.id.discovery_gridView);
    }

    @Test
    public void tabShowsTopicsLoadsTheNextPageAndSearchesByName() throws Exception {
        answerData("getAllSubjects", topics("周末去哪儿逛", "新开的面包店"), 0);
        MainActivity main = startMain(launcher());
        main.findViewById(R.id.layout_tab_discovery).performClick();
        settle();
        // The tab's first call asks for page 1.
        assertEquals("1", request("/getAllSubjects").fields.get("pageNum"));

        // past the guide the list is laid out and asks for the next page, which is empty
        answerData("getAllSubjects", "{\"subjecstList\":[]}", 0);
        main.findViewById(R.id.discovery_guide_1).performClick();
        main.findViewById(R.id.discovery_guide_2).performClick();
        settle();
        RecyclerView list = main.findViewById(R.id.discovery_gridView);
        // Laying out the grid past the guide makes it ask for page 2. The empty answer to that
        // call brings the no-more-data toast and leaves the 2 topics in place.
        assertEquals("2", backend.last("/getAllSubjects").fields.get("pageNum"));
        assertEquals("没有更多数据了!", ShadowToast.getTextOfLatestToast());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("周末去哪儿逛", text(list, 0, R.id.item_theme));

        answerData("getAllSubjects", topics("面包新品"), 0);
        EditText search = main.findViewById(R.id.discovery_search);
        search.setText("面包");
        // The search key action on the field starts the search, sending the field's text as
        // subjectName.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        // The search call is taken as the very last recorded request rather than looked up by
        // path.
        BackendStandIn.Recorded sent = backend.requests().get(backend.requests().size() - 1);
        assertEquals("面包", sent.fields.get("subjectName"));
        // Rows 0 and 1 both show the searched topic, so the first page's topics have been
        // replaced.
        assertEquals("面包新品", text(list, 0, R.id.item_theme));
        assertEquals("面包新品", text(list, 1, R.id.item_theme));
    }

    @Test
    public void cardsOpenTopicsAndAuthorsAndALikeFlipsTheCount() throws Exception {
        answerData("getAllSubjects", topics("周末去哪儿逛"), 0);
        login();
        MainActivity main = startMain(launcher());
        RecyclerView list = openDiscovery(main);
        ShadowActivity shadow = shadowOf(main);

        list.getChildAt(0).findViewById(R.id.item_click).performClick();
        // peek checks the class without consuming the intent; getNext then consumes it, so the
        // next click's intent comes up next.
        assertEquals(TopicDetailsActivity.class.getName(), shadow.peekNextStartedActivity().getComponent().getClassName());
        assertEquals(11L, shadow.getNextStartedActivity().getLongExtra("id", 0));
        list.getChildAt(0).findViewById(R.id.item_logoClick).performClick();
        assertEquals(PersonalPageActivity.class.getName(), shadow.peekNextStartedActivity().getComponent().getClassName());
        assertEquals(21L, shadow.getNextStartedActivity().getLongExtra("userId", 0));

        list.getChildAt(0).findViewById(R.id.item_likeClick).performClick();
        BackendStandIn.Recorded praise = request("/doPraise");
        // bizId is the topic id 11, and status is 1 because the card started with isPraise 0.
        assertEquals("11", praise.fields.get("bizId"));
        assertEquals("1", praise.fields.get("status"));
        settle();
        // Once the praise answer is handled, the count moves from praiseCount 8 to 9.
        assertEquals("9", text(list, 0, R.id.item_count));

        main.findViewById(R.id.discovery_release).performClick();
        ShadowActivity.IntentForResult release = shadow.getNextStartedActivityForResult();
        assertEquals(TopicReleaseActivity.class.getName(), release.intent.getComponent().getClassName());
        // A fragment's request code carries its index in the upper 16 bits, so only the low 16
        // bits are compared with 7.
        assertEquals(7, release.requestCode & 0xffff);
    }

    /**
     * findViewByPosition goes by adapter position, not child index, and returns null for a row
     * that is not laid out.
     */
    private static String text(RecyclerView list, int row, int id) {
        View card = list.getLayoutManager().findViewByPosition(row);
        return ((TextView) card.findViewById(id)).getText().toString();
    }
}
