/*
 * Shows a numbered list of question and answer pairs, one item_qa row per bean. The number
 * displayed comes from the row's position in the list, not from any field of the bean.
 */
package com.melleren.egoshe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melleren.egoshe.R;
import com.melleren.egoshe.bean.getQAList.QuestionListBean;

import java.util.List;

public class QAAdapter extends BaseAdapter {
    private Context context;
    private List<QuestionListBean> dataList;

    /**
     * Caches the row's three text views and is kept as the row's tag, so a recycled row reuses
     * them instead of searching again.
     */
    private class ViewHolder {
        TextView item_num;
        TextView item_question;
        TextView item_answer;
    }

    public QAAdapter(Context context, List<QuestionListBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_qa, null);
            holder.item_num = convertView.findViewById(R.id.item_num);
            holder.item_question = convertView.findViewById(R.id.item_question);
            holder.item_answer = convertView.findViewById(R.id.item_answer);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        QuestionListBean bean = dataList.get(position);
        // Positions start at zero, so the first row reads "NO.1" and position 4 reads "NO.5".
        // Reordering or removing items in dataList therefore renumbers every row after the change.
        holder.item_num.setText("NO." + (position + 1));
        holder.item_question.setText(bean.getQuestion());
        holder.item_answer.setText(bean.getAnswer());
        return convertView;
    }
}
