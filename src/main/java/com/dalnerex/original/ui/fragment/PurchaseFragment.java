/*
 * Lists the logged-in user's purchases in a RecyclerView, with an error panel in place of the list
 * when loading fails or returns nothing. onCreateView binds the views and builds the presenter,
 * and onStart sends the request with only the user id, so the list is fetched again each time the
 * fragment starts. A successful response replaces the adapter, whose onBind callback fills each
 * row through a PurchaseViewHolder. Refresh, onLoadData and a tap on the error panel repeat the
 * request.
 */
package com.dalnerex.original.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnerex.original.R;
import com.dalnerex.original.model.purchase.PurchaseArray;
import com.dalnerex.original.model.purchase.PurchaseResponse;
import com.dalnerex.original.ui.adapter.BaseAdapter;
import com.dalnerex.original.ui.base.BaseFragment;
import com.dalnerex.original.ui.presenter.PurchasePresenter;
import com.dalnerex.original.ui.viewHolder.product.PurchaseViewHolder;
import com.dalnerex.original.utils.Constant;
import com.dalnerex.original.utils.Utils;
import com.dalnerex.original.widget.EmptyRecyclerView;

import java.util.HashMap;

public class PurchaseFragment extends BaseFragment implements OnDataChangedListener, BaseAdapter.BindAdapterListener<PurchaseViewHolder> {
    private static final String TAG = PurchaseFragment.class.getSimpleName();
    private static final int FEEDBACK_SCREEN = 0, PURCHASE_DETAILS = 1;
    @BindView(R.id.recycler_view)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.lLayoutErrorView)
    LinearLayout lLayoutErrorView;
    @BindView(R.id.tvErrorMessage)
    TextView tvErrorMessage;
    /**
     * Null until the first successful load; onError checks it before hiding the list.
     */
    BaseAdapter<PurchaseArray, PurchaseViewHolder> baseAdapter;
    private PurchasePresenter presenter;

    public PurchaseFragment() {

    }

    public static PurchaseFragment newInstance() {
        return new PurchaseFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // An existing view is reused rather than inflated again.
        View v = getView() != null ? getView() : inflater.inflate(R.layout.include_recyclerview_error_layout, container, false);
        setUnBinder(ButterKnife.bind(this, v));

        onClickAction();
        // setUp creates the presenter here, before onStart, which is where the first request needs
        // it.
        setUp(v);
        return v;
    }


    @Override
    protected void setUp(View view) {
        setTitleMessageBackArrow(baseActivity.getResources().getString(R.string.title_purchase));
        // Nothing in this class disables pull-to-refresh afterwards, so it stays enabled however
        // far the list is scrolled.
        onSwipeRefreshLayout().setEnabled(true);
        onHideKeyboard();
        presenter = new PurchasePresenter(baseActivity, this);
    }

    private void setParam() {
        HashMap<String, String> param = new HashMap<>();
        param.put(Constant.INSTANCE.getUSER_ID(), getOriginalApplication() != null ? getOriginalApplication().getLoginUserId() : "");
        presenter.onHashMap(param, 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on each start, including a return from another screen, so the list is reloaded each
        // time.
        setParam();
    }

    @Override
    public void onLoadedSuccess(Object data) {
        super.onLoadedSuccess(data);
        // Responses of other types are ignored.
        if (data instanceof PurchaseResponse) {
            final PurchaseResponse res = (PurchaseResponse) data;
            if (res.getStatus()) {
                setData(res);
            } else {
                onError(res.getMessage());
                showErrorPage(true);
            }
        }
    }

    @Override
    public void onError(String error) {
        super.onError(error);
        if (tvErrorMessage != null)
            tvErrorMessage.setText(error);

        // After a successful load, an error leaves the list visible and only changes the panel
        // text.
        if (baseAdapter == null)
            showErrorPage(true);
    }

    private void showErrorPage(boolean b) {
        if (recyclerView != null && lLayoutErrorView != null) {
            if (b) {
                recyclerView.setVisibility(View.GONE);
                lLayoutErrorView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                lLayoutErrorView.setVisibility(View.GONE);
            }
        }
    }

    private void setData(PurchaseResponse res) {

        // A null purchaseArray shows the error panel instead of a list.
        if (res.purchaseArray != null) {
            showErrorPage(false);
            // Each load builds a new adapter over the response's array, with item_purchase rows.
            baseAdapter = new BaseAdapter<>(baseActivity, res.purchaseArray, this, PurchaseViewHolder.class, R.layout.item_purchase);
            recyclerView.setLayoutManager(Utils.recyclerViewLiner(recyclerView, baseActivity, true));
            recyclerView.setEmptyView(lLayoutErrorView);
            recyclerView.setAdapter(baseAdapter);
            baseAdapter.notifyDataSetChanged();
        } else
            showErrorPage(true);


    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        setParam();

    }

    @Override
    public void onBind(PurchaseViewHolder baseHolder, int position) {
        // Binds the same holder with the same arguments as the details screen's purchase card,
        // except that the TAG differs.
        baseHolder.onBindData(TAG, baseActivity, baseAdapter.getItem(position), this);
    }

    @Override
    public void onShowProgressBar() {
        super.onShowProgressBar();
        onShowLoading("Please wait......");
    }


    @OnClick(R.id.lLayoutErrorView)
    void hitServer() {
        // Tapping the error panel resends the request.
        setParam();
    }

    @Override
    public void onLoadData() {
        setParam();
    }
}
