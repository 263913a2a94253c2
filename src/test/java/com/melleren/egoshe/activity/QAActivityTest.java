/*
 * Reaches the FAQ screen through the mine tab and its settings. It then waits for the question
 * list to load and checks the title and one numbered row with its question and answer.
 */
package com.melleren.egoshe.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melleren.egoshe.R;

import org.junit.Test;

public class QAActivityTest extends MineScreenTest {

    @Test
    public void showsTheNumberedQuestionsAndAnswers() throws Exception {
        login();
        answerData("getFrequentlyAskedQuestion", "{\"questionList\":[{\"question\":\"怎么关注?\",\"answer\":\"点加关注\"},"
                + "{\"question\":\"怎么收藏?\",\"answer\":\"点收藏\"}]}", 2);
        SettingActivity setting = fromMine(R.id.tv_mine_setting, SettingActivity.class);
        setting.findViewById(R.id.tv_setting_QA).performClick();
        QAActivity qa = start(QAActivity.class, next(setting));
        final ListView list = qa.findViewById(R.id.QA_listView);
        // The questions arrive asynchronously, so the test waits until both are in the adapter.
        waitFor(() -> list.getAdapter().getCount() == 2);

        assertEquals("常见问题", ((TextView) qa.findViewById(R.id.text_title)).getText().toString());
        View row = list.getAdapter().getView(1, null, list);
        // Row numbers are one-based: position 1 shows NO.2.
        assertEquals("NO.2", ((TextView) row.findViewById(R.id.item_num)).getText().toString());
        assertEquals("怎么收藏?", ((TextView) row.findViewById(R.id.item_question)).getText().toString());
        assertEquals("点收藏", ((TextView) row.findViewById(R.id.item_answer)).getText().toString());
    }
}
