/*
 * Builds the FAQ screen from two parallel string-array resources. Each question becomes a group,
 * and the answer at the same index becomes that group's only child, shown with the platform's
 * stock list layouts.
 */
package cn.jk136.chufang.mvp.ui.homepage;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 帮助功能，常见问题：点击问题展开答案
 */
public class HelpFQAActivity extends BaseActivity {

    @BindView(R.id.btnBack)
    Button mBackButton;
    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;
    @BindView(R.id.listview)
    ExpandableListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_fqa);
        mTopTitleTextView.setText("常见问题");
        mBackButton.setOnClickListener(v -> finish());

        String[] questions = getResources().getStringArray(R.array.help_fqa_questions);
        // Entries pair by index, so answers must have at least as many items as questions or the
        // loop throws ArrayIndexOutOfBoundsException. Extra answers are ignored.
        String[] answers = getResources().getStringArray(R.array.help_fqa_answers);
        List<Map<String, String>> groups = new ArrayList<>();
        List<List<Map<String, String>>> children = new ArrayList<>();
        for (int i = 0; i < questions.length; i++) {
            // A one-key map per row lets SimpleExpandableListAdapter find the text under the key
            // "text".
            groups.add(Collections.singletonMap("text", questions[i]));
            children.add(Collections.singletonList(Collections.singletonMap("text", answers[i])));
        }
        // Groups and children share this key and the target android.R.id.text1, the text view that
        // both stock layouts provide.
        String[] from = {"text"};
        int[] to = {android.R.id.text1};
        mListView.setAdapter(new SimpleExpandableListAdapter(this,
                groups, android.R.layout.simple_expandable_list_item_1, from, to,
                children, android.R.layout.simple_list_item_1, from, to));
    }
}
