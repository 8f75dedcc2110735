/*
 * Runs a search screen with a text box, a set of hot search words from the presenter and a list of
 * saved recent searches. Each keyword the user submits, by the search button, the keyboard search
 * action or a tap on a hot word, is saved through SearchPresenter before SearchResultActivity is
 * opened. The presenter is created in onCreate with the Context stored in onAttach, so onAttach
 * must come first. initView subscribes to delete-history events from EventBus and loads hot words
 * and history; onResume reloads the history, and onDestroy unregisters the subscription and
 * detaches the presenter.
 */
package com.belravia.flm.broker.view.fragment.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.tencent.stat.StatService;
import com.belravia.flm.broker.R;
import com.belravia.flm.broker.core.event.EventBus;
import com.belravia.flm.broker.core.event.EventTarget;
import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.core.mvp.presenter.SearchPresenter;
import com.belravia.flm.broker.data.model.po.SearchRecordPO;
import com.belravia.flm.broker.data.model.vo.HotSearchVO;
import com.belravia.flm.broker.view.activity.home.SearchResultActivity;
import com.belravia.flm.broker.view.adapter.SearchRecordAdapter;
import com.belravia.flm.broker.view.fragment.base.BaseFragment;
import com.belravia.flm.broker.view.util.EditTextUtil;
import com.belravia.flm.broker.view.util.LogUtil;
import com.belravia.flm.broker.view.widget.text.FlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import rx.Observable;
import rx.functions.Action1;

public class SearchFragment extends BaseFragment {
    @BindView(R.id.edt_search)
    EditText edtSearch;

    @BindView(R.id.tv_hot_search)
    TextView tvHotSearch;

    @BindView(R.id.search_hot_fl)
    FlowLayout searchHotFl;

    @BindView(R.id.search_hot_ll)
    LinearLayout searchHotLl;

    @BindView(R.id.search_record_rv)
    RecyclerView searchRecordRv;

    @BindView(R.id.tv_recent_search)
    TextView tvRecentSearch;

    @BindView(R.id.tv_search)
    TextView tvSearch;

    @BindView(R.id.tv_cancel_search)
    ImageView tvCancelSearch;


    /**
     * Reassigned on each initRecordList call; the record listener reads keywords from it by
     * adapter position.
     */
    public List<SearchRecordPO> searchRecords;
    /**
     * Kept so onDestroy can unregister the same subject that initView registered.
     */
    public Observable<String> searchSubject;
    private SearchRecordAdapter recordAdapter;
    private SearchPresenter presenter;
    private List<String> hotSearchWords;
    /**
     * Stored in onAttach; the presenter and every SearchResultActivity.start call use it.
     */
    private Context context;

    public SearchFragment() {
    }

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    /**
     * 加载搜索历史
     */
    private void initRecordList() {
        // When the presenter returns an empty list the "recent search" heading is hidden;
        // otherwise it is shown.
        searchRecords = presenter.getSearchRecords();
        if (searchRecords.size() == 0) {
            tvRecentSearch.setVisibility(View.GONE);
        } else {
            tvRecentSearch.setVisibility(View.VISIBLE);
        }
        // A fresh adapter is built on every call, from initView and again on each onResume.
        recordAdapter = new SearchRecordAdapter(searchRecords, getContext());
        LinearLayoutManager llm = new LinearLayoutManager(getHostContext(),
                LinearLayoutManager.VERTICAL, false);
        searchRecordRv.setLayoutManager(llm);
        recordAdapter.setOnRecordActionListener(new SearchRecordAdapter
                .OnRecordActionListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping a record opens the results and puts that keyword in the search box; it
                // is not saved again.
                SearchResultActivity.start(context, searchRecords.get(position).getKeyword());
                edtSearch.setText(searchRecords.get(position).getKeyword());
            }

            @Override
            public void onRecordDeleted() {
                // This checks the fragment's own searchRecords, so the heading hides once that
                // list is empty after a delete.
                if (searchRecords.size() == 0) {
                    tvRecentSearch.setVisibility(View.GONE);
                }
            }
        });
        searchRecordRv.setAdapter(recordAdapter);
    }

    /**
     * 加载热门搜索
     */
    private void loadHotSearch() {
        // The callback runs when the hot words arrive; hotSearchWords is replaced on each success
        // and the flow layout's click listener reads it by position.
        presenter.loadHotSearch(new ResultCallback<HotSearchVO>() {
            @Override
            public void onSuccess(HotSearchVO hotSearchVO) {
                hotSearchWords = new ArrayList<>();
                for (HotSearchVO.WordsBean wordsBean : hotSearchVO.getWords()) {
                    hotSearchWords.add(wordsBean.getName());
                }
                searchHotFl.setLab(hotSearchWords);
                searchHotFl.setOnItemClickListener(new FlowLayout.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // A hot word is saved to history before its results are opened, just like
                        // typed searches.
                        presenter.saveSearchRecord(hotSearchWords.get(position));
                        SearchResultActivity.start(context, hotSearchWords.get(position));
                    }
                });
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    protected void initView(View view) {
        /**
         * 接收删除历史的命令
         */
        searchSubject = EventBus.getInstance().register(EventTarget.TARGET_DELETE_SEARCH_HISTORY,
                String.class);
        // Each string posted to the delete-history target is a keyword to remove through the
        // presenter.
        searchSubject.subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                deleteSearchRecord(s);
            }
        });
        //加载热门搜索
        loadHotSearch();
        //加载搜索历史
        initRecordList();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the Context from onAttach; the attach here is paired with detachView in onDestroy.
        presenter = new SearchPresenter(context);
        presenter.attachView(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subject subscribed in initView; initView must have run first or
        // searchSubject is still null.
        EventBus.getInstance().unregister(EventTarget.TARGET_DELETE_SEARCH_HISTORY, searchSubject);
        presenter.detachView(this);
    }


    @OnClick({R.id.tv_cancel_search, R.id.tv_search})
    public void onViewClicked(View view) {
        String search;
        switch (view.getId()) {
            case R.id.tv_cancel_search:
                getActivity().finish();
                break;
            case R.id.tv_search:
                // The helper falls back to "" when there is no text, so an empty box shows the
                // toast and nothing is saved or opened.
                search = EditTextUtil.getText(edtSearch, "");
                if (search.equals("")) {
                    Toast.makeText(getContext(), getContext().getResources()
                            .getString(R.string.customer_search_null), Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // saveSearchText reads the edit box again rather than reusing search.
                    saveSearchText();
                    SearchResultActivity.start(context, search);
                }
                break;
        }
    }

    @OnEditorAction(value = R.id.edt_search)
    public boolean onViewEditorAction(TextView view, int actionId, KeyEvent event) {
        String search;
        // Only editor actions from edt_search are handled; others return false.
        if (view.getId() != R.id.edt_search) {
            return false;
        }
        // Only the keyboard search action triggers a search; every other action still returns
        // true, which marks it as handled.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Two checks: raw empty text first, then the helper's result, which covers text the
            // helper turns into an empty string.
            if (!TextUtils.isEmpty(edtSearch.getText())) {
                search = EditTextUtil.getText(edtSearch, "");
                if (search.equals("")) {
                    Toast.makeText(getContext(), getContext().getResources()
                            .getString(R.string.customer_search_null), Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // Only this keyboard path records the keyword as a custom key-value event
                    // through StatService; the button path does not.
                    Properties properties = new Properties();
                    properties.setProperty("search_house", search);
                    StatService.trackCustomKVEvent(getHostContext(), "search_house", properties);
                    saveSearchText();
                    SearchResultActivity.start(context, search);
                }
            } else {
                Toast.makeText(getContext(), getContext().getResources()
                        .getString(R.string.customer_search_null), Toast.LENGTH_SHORT)
                        .show();
            }
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the history list each time the fragment returns, so searches saved before
        // opening the results appear on return.
        initRecordList();
    }

    /**
     * 保存历史搜索
     */
    private void saveSearchText() {
        // Reads the edit box, so taps on hot words and records do not pass through here.
        String search = EditTextUtil.getText(edtSearch, "");
        LogUtil.log("保存" + search);
        presenter.saveSearchRecord(search);
    }


    private void deleteSearchRecord(String keyword) {

        // Only the stored record is deleted here; the visible list is rebuilt on the next
        // initRecordList call.
        presenter.deleteSearchRecord(keyword);
    }
}
