/*
 * Shows the warranty card for one purchase. onViewCreated reads the purchase and vendor ids from
 * the arguments, and setUp then sends them through WarrantyCardPresenter, which calls back
 * onLoadedSuccess or onError. A response with a true status becomes a one-row list in a
 * MultiViewTypeAdapter, and that adapter asks this fragment to create and bind rows through
 * onCreateHolder and onBind. A false status or a failed first load hides the list and the header
 * and shows the error layout instead. Pull-to-refresh sends the same request again and rebuilds
 * the list.
 */
package com.dalnerex.original.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnerex.original.R;
import com.dalnerex.original.model.warranty.WarrantyCardResponse;
import com.dalnerex.original.model.warranty.WarrantyDetails;
import com.dalnerex.original.ui.adapter.MultiViewTypeAdapter;
import com.dalnerex.original.ui.base.BaseFragment;
import com.dalnerex.original.ui.base.ViewHolderModel;
import com.dalnerex.original.ui.presenter.WarrantyCardPresenter;
import com.dalnerex.original.ui.viewHolder.product.ItemViewHolder;
import com.dalnerex.original.ui.viewHolder.product.ProductDetailsViewHolder;
import com.dalnerex.original.ui.viewHolder.product.ProductImageViewHolder;
import com.dalnerex.original.ui.viewHolder.product.warranty.ItemRatingViewHolder;
import com.dalnerex.original.ui.viewHolder.product.warranty.WarrantyCardViewHolder;
import com.dalnerex.original.utils.Constant;
import com.dalnerex.original.utils.Utils;
import com.dalnerex.original.widget.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public class WarrantyCardFragment extends BaseFragment implements MultiViewTypeAdapter.BindAdapterListener {

    @BindView(R.id.recycler_view)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.tvErrorMessage)
    TextView tvErrorMessage;
    @BindView(R.id.lLayoutErrorView)
    LinearLayout lLayoutErrorView;

    /**
     * Both ids stay null when there are no arguments or a key is missing; setParam sends them as
     * "" in that case.
     */
    private String purchaseId,vendorId;
    private Animation aniShow, animHide;
    WarrantyCardPresenter presenter;
    private MultiViewTypeAdapter adapter;
    /**
     * The header sits in the collapsing toolbar and is shown or hidden together with the list;
     * showErrorPage uses it without a null check, so setUp must assign it before any load result
     * arrives.
     */
    private FrameLayout warrantyHeader;
    private boolean showCard = false;

    public static WarrantyCardFragment newInstance() {
        return new WarrantyCardFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // If the fragment already has a view, that view is reused instead of inflating a second
        // one. The new view is not attached to the container here (false), because the fragment
        // host attaches it.
        return getView() != null ? getView() : inflater.inflate(R.layout.include_recyclerview_error_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Views must be bound before anything below runs, because setUp and the presenter
        // callbacks read the bound fields.
        setUnBinder(ButterKnife.bind(this, view));
        Bundle bundle = getArguments();
        if (bundle != null) {
             purchaseId = bundle.getString(Constant.INSTANCE.getPURCHASE_ID());
             vendorId = bundle.getString(Constant.INSTANCE.getVendorId());
        }
        onClickAction();
        // setUp runs after the ids are read, because setParam puts them into the request.
        setUp(view);
    }

    @Override
    protected void setUp(View view) {
        setTitleMessageBackArrow(" ");
        // Refresh starts enabled; once a list exists, the scroll listener in setData switches it
        // on and off.
        onSwipeRefreshLayout().setEnabled(true);

        presenter = new WarrantyCardPresenter(baseActivity, this);

        View warheader = getLayoutInflater().inflate(R.layout.include_warranty_card_header, null, false);
        warrantyHeader = warheader.findViewById(R.id.flWarrantyHeader);

        // The collapsing toolbar comes from the base class; the header shows above the list and is
        // hidden with it on errors.
        onCollapsingToolbarLayout().addView(warrantyHeader);

        setParam();
    }


    /**
     * Builds a map with the same three keys on every call and replaces missing values with "". For
     * example, a null purchaseId is sent as "", and the user id is "" when no application object
     * is available. Command 0 is passed, which this presenter receives as is.
     */
    private void setParam() {
        HashMap<String, String> param = new HashMap<>();
        param.put(Constant.INSTANCE.getUSER_ID(), getOriginalApplication() != null ? getOriginalApplication().getLoginUserId() : "");
        param.put(Constant.INSTANCE.getPURCHASE_ID(), TextUtils.isEmpty(purchaseId) ? "" : purchaseId);
        param.put(Constant.INSTANCE.getVendorId(), !TextUtils.isEmpty(vendorId) ? vendorId:"");
        presenter.onHashMap(param, 0);
    }

    /**
     * The text is always updated, but the error page is shown only while no adapter exists, that
     * is, when no load has succeeded yet. After a successful load, a later failure keeps the old
     * list on screen and only changes the message.
     */
    @Override
    public void onError(String message) {
        if (tvErrorMessage != null)
            tvErrorMessage.setText(message);
        if (adapter == null)
            showErrorPage(true);

    }

    /**
     * Objects of any other type are ignored. On a false status the error page is forced
     * explicitly, because onError alone does not switch views once an adapter exists.
     */
    @Override
    public void onLoadedSuccess(Object o) {
        super.onLoadedSuccess(o);
        if (o instanceof WarrantyCardResponse) {
            WarrantyCardResponse responseModel = (WarrantyCardResponse) o;
            if (responseModel.getStatus()) {
                setData(responseModel);
            } else {
                onError(responseModel.getMessage());
                showErrorPage(true);
            }
        }

    }


    /**
     * Does nothing while the views are unbound (null).
     */
    private void showErrorPage(boolean showUI) {
        if (recyclerView != null && lLayoutErrorView != null) {
            if (showUI) {
                recyclerView.setVisibility(View.GONE);
                lLayoutErrorView.setVisibility(View.VISIBLE);
                warrantyHeader.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                lLayoutErrorView.setVisibility(View.GONE);
                warrantyHeader.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A new adapter replaces any earlier one on every load, so a refresh rebuilds the list from
     * scratch. The row's view type is its layout id, which onCreateHolder and onBind match on.
     */
    private void setData(WarrantyCardResponse responseModel) {
        if (responseModel != null) {
            ArrayList<ViewHolderModel> items = new ArrayList<>();
                // When the details are null, the list stays empty, but the adapter is still
                // installed and the error layout is registered as the recycler's empty view.
                if (responseModel.warrantyDetails != null)
                    items.add(new ViewHolderModel(R.layout.warranty_card_recyclerview, responseModel.warrantyDetails));
                showErrorPage(false);
                adapter = new MultiViewTypeAdapter(items, this, baseActivity);
                recyclerView.setLayoutManager(Utils.recyclerViewLiner(recyclerView, baseActivity, true));
                recyclerView.setEmptyView(lLayoutErrorView);
                recyclerView.setAdapter(adapter);
                // The listener of an earlier load is replaced, not added to.
                recyclerView.clearOnScrollListeners();
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Swipe-to-refresh is only allowed while the list is scrolled to the very top
                        int topRowVerticalPosition =
                                (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                        // For example, a first visible row whose top is -12 after scrolling turns
                        // refresh off, and a top of 0 turns it on again. With no children the
                        // value counts as 0, so refresh stays enabled on an empty list.
                        onSwipeRefreshLayout().setEnabled(topRowVerticalPosition == 0);
                    }
                });
                adapter.notifyDataSetChanged();

        } else {
            showErrorPage(true);
        }
    }

    private static int FIRST_ITEM = 0;

    /**
     * Only the warranty row is bound here. The casts rely on onCreateHolder building a
     * WarrantyCardViewHolder for that layout, and on setData storing a WarrantyDetails under it.
     */
    @Override
    public void onBind(ViewHolderModel obj, RecyclerView.ViewHolder holder, int position) {
        if (obj.viewType == R.layout.warranty_card_recyclerview) {
            WarrantyCardViewHolder viewHolder = (WarrantyCardViewHolder) holder;
            WarrantyDetails warrantyDetails = (WarrantyDetails) obj.object;
            viewHolder.onBindWarrantyData(warrantyDetails);
        }
    }


    /**
     * The view type is also the layout resource that gets inflated. setData only creates the
     * warranty type, and any unlisted type gets null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case R.layout.item_product_details:
                return new ProductDetailsViewHolder(baseActivity, LayoutInflater.from(baseActivity).inflate(viewType, parent, false));
            case R.layout.product_view_pager:
                return new ProductImageViewHolder(baseActivity, LayoutInflater.from(baseActivity).inflate(viewType, parent, false));
            case R.layout.warranty_card_recyclerview:
                return new WarrantyCardViewHolder(baseActivity, baseActivity.getLayoutInflater().inflate(viewType, parent, false));
            case R.layout.item_verify_product_rating:
                return new ItemRatingViewHolder(baseActivity, baseActivity.getLayoutInflater().inflate(viewType, parent, false));
            case R.layout.item_product_array:
                return new ItemViewHolder(baseActivity, LayoutInflater.from(baseActivity).inflate(viewType, parent, false));
            default:
                return null;

        }
    }


    @Override
    public void onShowProgressBar() {
        super.onShowProgressBar();
        // Shows the loading text on top of whatever the base class does for progress.
        onShowLoading("Please wiat......");
    }

    /**
     * Sends the same request again; a successful answer rebuilds the adapter in setData.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        setParam();
    }
}
