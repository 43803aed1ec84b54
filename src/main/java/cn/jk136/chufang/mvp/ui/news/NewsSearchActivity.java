/*
 * Search screen for news items: each edit of the search box stores the trimmed keyword and either
 * asks the presenter to refresh results or, when the keyword is empty, clears the list and shows
 * an empty view. The presenter reads the keyword, the search type taken from the launching intent
 * and the stored uid back through this view's getters. It reports through callbacks that replace,
 * extend or clear the list. Reaching the end of the list asks the presenter for more after a short
 * delay, and tapping a row opens the detail screen for that item.
 */
package cn.jk136.chufang.mvp.ui.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.mvp.base.MvpActivity;
import cn.jk136.chufang.mvp.bean.NewsListModel;
import cn.jk136.chufang.mvp.presenter.NewsSearchPresenter;
import cn.jk136.chufang.mvp.ui.adapter.NewsListAdapter;
import cn.jk136.chufang.mvp.view.INewsSearchView;
import cn.jk136.chufang.utils.SPUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 权威资讯搜索 页面
 */
public class NewsSearchActivity extends MvpActivity<NewsSearchPresenter>
        implements INewsSearchView,BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * 搜索的type
     */
    private static final String EXTRA_SEARCH_TYPE = "type";
    /**
     * The four view fields below are filled by id by the binding class, which assigns them
     * directly, so they must not be private.
     */
    @BindView(R.id.btnBack)
    TextView mBackTextView;
    @BindView(R.id.et_search)
    EditText mSearchInputEditText;
    // 清除
    @BindView(R.id.iv_clear)
    ImageView mClearImageView;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private NewsListAdapter mAdapter;
    /**
     * Empty-state view inflated in onCreate and attached by clearAdapterData whenever the list is
     * emptied.
     */
    private View notDataView;
    // 搜索to刷新加载更多的时间
    private int delayMillis = 300;
    // 一开始的列表集合
    private List<NewsListModel> searchDatas = new ArrayList<>();
    // 搜索的关键字
    private String mKeyWord;
    // 搜索的type
    private String mSearchType;
    /**
     * @param type  搜索的类型
     */
    //实例化
    public static Intent newIntent(Context packageContext, String type) {
        // The type is stored under the same extra key that onCreate reads back into mSearchType,
        // which getSearchType then hands to the presenter.
        Intent intent = new Intent(packageContext, NewsSearchActivity.class);
        intent.putExtra(EXTRA_SEARCH_TYPE, type);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection_search);
        notDataView = getLayoutInflater().inflate(R.layout.empty_view_top, (ViewGroup)mRecyclerView.getParent() ,false);
        // 获取搜索type
        mSearchType = getIntent().getStringExtra(EXTRA_SEARCH_TYPE);

        // 开始就弹出键盘
        mSearchInputEditText.requestFocus();
        // 初始化Adapter
        initAdapter();
        // 注册监听事件
        setListener();
    }

/*===============================================================데이터관련====================================================================*/
    /**
     * 초기화 adpter
     */
    private void initAdapter() {
        // The adapter starts with null data and registers this activity as the load-more listener,
        // so reaching the end of the list calls onLoadMoreRequested.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NewsListAdapter(this, R.layout.recyclerview_item_newlist, null);
        mAdapter.openLoadAnimation();
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
    }

/*===============================================================이벤트 리스너=================================================================*/
    /**
     * 등록 이벤트 들을 클릭
     */
    private void setListener() {
        //**************响应按钮事件****************//
        // 뒤로 가는 버온
        mBackTextView.setOnClickListener(new View.OnClickListener() {
            // Focus is dropped and the keyboard hidden before finishing, so the soft keyboard does
            // not stay up after the screen closes.
            @Override
            public void onClick(View v) {
                // 检索框失去焦点
                mSearchInputEditText.setFocusable(false);
                // 隐藏键盘
                hideKeybord();
                finish();
            }
        });

        // 제거버온
        mClearImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text also fires afterTextChanged, which sees an empty keyword and
                // clears the list as well.
                mSearchInputEditText.setText("");
                clearAdapterData();
            }
        });
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores taps while no search result has been loaded into searchDatas, for
                // example before the first successful search.
                if (searchDatas.size() == 0) return;
                NewsListModel model = mAdapter.getItem(position);
                // Passes the item's id, title, abstract, image url and collection flag to the
                // detail screen.
                Intent intent = NewsDetailActivity.newIntent(NewsSearchActivity.this, model.getId(), model.getTitle(), model.getAbstracter(), model.getImgUrl(),model.getIsCollection());
                startActivity(intent);
            }
        });

        // 搜索输入框主义变化
        mSearchInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 获取查询关键字
                mKeyWord = s.toString().trim();
                // 搜索语为空 list data kill
                if (TextUtils.isEmpty(getKeyWord()))
                    clearAdapterData();
                    // 获取数据
                else
                    mvpPresenter.refreshData();
            }
        });
    }


/*===============================================================pressener相关===================================================================*/
    @Override
    protected NewsSearchPresenter createPresenter() {
        return new NewsSearchPresenter(this);
    }

    /**
     * 搜索成功
     */
    @Override
    public void searchCollectNewsComplete(List<NewsListModel> list) {
        // 首先clear搜索集合
        searchDatas.clear();
        // A new search replaces rather than appends: the previous results are dropped and
        // load-more is switched back on for the new keyword.
        mAdapter.setEnableLoadMore(true);
        // 加入searchDatas
        searchDatas.addAll(list);
        // 更新adapter的数据源
        mAdapter.setNewData(searchDatas);
        mAdapter.notifyDataSetChanged();
    }
    /**
     * 搜索到数据为0
     */
    @Override
    public void searchCollectNewsNoData() {
        // The last result is cleared too, so the empty view shows.
        clearAdapterData();
    }

    /**
     * 获取数据失败
     */
    @Override
    public void getDataFaill(String msg) {
        // Only a network-error toast is shown; the list keeps whatever it held before.
        toastShow(textNetWorkError);
    }

    /**
     * 加载更多数据 成功
     */
    @Override
    public void loadMoreDataSuccess(List<NewsListModel> list) {
        // Appends the next page after the current results and rebinds the whole list.
        searchDatas.addAll(list);
        mAdapter.setNewData(searchDatas);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 获取ｕid
     */
    @Override
    public String getUid() {
        // Reads the uid preference with an empty-string default and casts the result to String for
        // the presenter.
        return (String) SPUtils.get(this,"uid","");

    }

    /**
     * 获取 搜索关键字
     */
    @Override
    public String getKeyWord() {
        return mKeyWord;
    }

    /**
     * 获取 搜索type
     */
    @Override
    public String getSearchType(){
        return mSearchType;
    }
/*==============================================================其他的=====================================================================*/
    /**
     * 検索keywordが空の場合、データをクリア
     */
    private void clearAdapterData() {
        // Empties the adapter's current list in place and sets the empty view, so the empty-state
        // layout appears instead of rows.
        mAdapter.getData().clear();
        mAdapter.setEmptyView(notDataView);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreRequested() {
        // After delayMillis (300 ms) the presenter is asked for the next page, and the footer is
        // marked as ended right away, without waiting for loadMoreDataSuccess.
        mRecyclerView.postDelayed(() -> {
            mvpPresenter.loadMore();
            mAdapter.loadMoreEnd();
        }, delayMillis);
    }

}
