/*
 * Shows one product's details as a list of mixed row types, looked up either by QR code or by
 * purchase id taken from the fragment arguments. onViewCreated reads the arguments, setUp creates
 * the presenter, and setParam builds the request map and hands it to the presenter. The answer
 * comes back through onLoadedSuccess or onError, and setData turns a good response into
 * ViewHolderModel rows for a new MultiViewTypeAdapter. The adapter then calls back onCreateHolder
 * and onBind, which switch on the same layout ids that setData used as view types. Pull-to-refresh
 * sends the same request again.
 */
package com.dalnerex.original.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnerex.original.R;
import com.dalnerex.original.model.productDetails.ImageArray;
import com.dalnerex.original.model.productDetails.ProductDetail;
import com.dalnerex.original.model.productDetails.ProductDetailsResponse;
import com.dalnerex.original.model.productDetails.ProductInfo;
import com.dalnerex.original.ui.adapter.MultiViewTypeAdapter;
import com.dalnerex.original.ui.base.BaseFragment;
import com.dalnerex.original.ui.base.ViewHolderModel;
import com.dalnerex.original.ui.presenter.ProductPresenter;
import com.dalnerex.original.ui.viewHolder.product.ItemProductFooterViewHolder;
import com.dalnerex.original.ui.viewHolder.product.ItemViewHolder;
import com.dalnerex.original.ui.viewHolder.product.ProductDetailsViewHolder;
import com.dalnerex.original.ui.viewHolder.product.ProductImageViewHolder;
import com.dalnerex.original.ui.viewHolder.product.ReportIssueViewHolder;
import com.dalnerex.original.utils.Constant;
import com.dalnerex.original.utils.Utils;
import com.dalnerex.original.widget.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public class ProductDetailFragment extends BaseFragment implements MultiViewTypeAdapter.BindAdapterListener, SwipeRefreshLayout.OnChildScrollUpCallback {
    @BindView(R.id.recycler_view)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.lLayoutErrorView)
    LinearLayout lLayoutErrorView;
    @BindView(R.id.tvErrorMessage)
    TextView tvErrorMessage;
    private MultiViewTypeAdapter adapter;
    /**
     * A non-empty tag means the product is looked up by purchase id instead of QR code, and the
     * footer row is left out.
     */
    private String qrCode, productId, tag;
    private ProductPresenter presenter;
    /**
     * Coordinates are kept as the strings passed in the arguments and sent as "" when empty.
     */
    private String lat, lng;

    public ProductDetailFragment() {
    }

    public static ProductDetailFragment newInstance() {
        return new ProductDetailFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns the view the fragment already holds if getView gives one; otherwise it inflates
        // the recycler layout that carries the error view.
        return getView() != null ? getView() : inflater.inflate(R.layout.include_recyclerview_error_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Views are bound before setUp so the bound fields are set before any presenter callback
        // can reach showErrorPage or the error text.
        setUnBinder(ButterKnife.bind(this, view));
        final Bundle bundle = getArguments();
        if (null != bundle) {
            qrCode = bundle.getString(Constant.INSTANCE.getQR_CODE());
            productId = bundle.getString(Constant.INSTANCE.getPURCHASE_ID());
            // This key is a plain literal, not a Constant, so the caller must use exactly
            // "productDetails" to get the purchase-id lookup.
            tag = bundle.getString("productDetails");
            lat = bundle.getString(Constant.INSTANCE.getLAT());
            lng = bundle.getString(Constant.INSTANCE.getLNG());
        }
        onClickAction();
        setUp(view);
    }

    @Override
    protected void setUp(View view) {
        setTitleMessageBackArrow("Product Information");
        // setParam calls this presenter, so any request, including one from onRefresh, must come
        // after this line.
        presenter = new ProductPresenter(baseActivity, this);
        // Refresh starts enabled; once a list is shown, the scroll listener in setData switches it
        // on and off.
        onSwipeRefreshLayout().setEnabled(true);
        setParam();
    }

    /**
     * The user id falls back to "" when there is no application. Example: tag "x" with a null
     * productId sends PURCHASE_ID as "", while an empty tag sends QR_CODE as qrCode, even when
     * qrCode is null.
     */
    private void setParam() {
        final HashMap<String, String> param = new HashMap<>();
        param.put(Constant.INSTANCE.getUSER_ID(), getOriginalApplication() != null ? getOriginalApplication().getLoginUserId() : "");
        param.put(Constant.INSTANCE.getLAT(), TextUtils.isEmpty(lat) ? "" : lat);
        param.put(Constant.INSTANCE.getLNG(), TextUtils.isEmpty(lng) ? "" : lng);
        if (!TextUtils.isEmpty(tag)) {
            param.put(Constant.INSTANCE.getPURCHASE_ID(), !TextUtils.isEmpty(productId) ? productId : "");
        } else {
            param.put(Constant.INSTANCE.getQR_CODE(), qrCode);
        }
        // The result arrives later through onLoadedSuccess or onError.
        presenter.onHashMap(param, 0);
    }

    @Override
    public void onLoadedSuccess(Object response) {
        super.onLoadedSuccess(response);
        if (response instanceof ProductDetailsResponse) {
            final ProductDetailsResponse productDetailsResponse = (ProductDetailsResponse) response;
            // A false status shows the server message and forces the error page, even when an
            // earlier list is on screen; onError alone would only do that before any adapter
            // exists.
            if (productDetailsResponse.getStatus()) {
                setData(productDetailsResponse);
            } else {
                onError(productDetailsResponse.getMessage());
                showErrorPage(true);
            }
        }
    }

    @Override
    public void onError(String message) {
        // The text view is null once the views are unbound, so a late callback only skips this
        // step.
        if (tvErrorMessage != null) tvErrorMessage.setText(message);
        // After a first successful load the adapter is non-null, so later errors only change the
        // message and leave the old list visible.
        if (adapter == null) showErrorPage(true);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        setParam();
    }

    /**
     * Rows are added in a fixed order: images, details, info, report issue (always, carrying
     * qrCode), then the footer only when tag is empty. Example: empty images, a detail, null info
     * and an empty tag give three rows: details, report, footer.
     */
    private void setData(ProductDetailsResponse response) {
        final ArrayList<ViewHolderModel> list = new ArrayList<>();
        if (null != response) {
            if (null != response.imageArray && !response.imageArray.isEmpty()) {
                list.add(new ViewHolderModel(R.layout.product_view_pager, response.imageArray));
            }
            if (null != response.productDetail) {
                list.add(new ViewHolderModel(R.layout.item_product_details, response.productDetail));
            }
            if (null != response.productInfo && !response.productInfo.isEmpty()) {
                list.add(new ViewHolderModel(R.layout.item_product_array, response.productInfo));
            }
            list.add(new ViewHolderModel(R.layout.include_report_issude, qrCode));
            if (TextUtils.isEmpty(tag))
                list.add(new ViewHolderModel(R.layout.item_product_footer, new Object()));
            showErrorPage(false);
            // Each load builds a new adapter that replaces the old one, and each row's layout id
            // doubles as its view type.
            adapter = new MultiViewTypeAdapter(list, this, baseActivity);
            recyclerView.setLayoutManager(Utils.recyclerViewLiner(recyclerView, baseActivity, true));
            recyclerView.setEmptyView(lLayoutErrorView);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            // Pull-to-refresh is only enabled while the list is scrolled to the top. The listener
            // of an earlier load is replaced, not added to.
            recyclerView.clearOnScrollListeners();
            // The listener is registered only after a list has loaded, so until then refresh stays
            // at the value set in setUp.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // This reads the top of the first attached child, with 0 when there are no
                    // children. Refresh is on only at exactly 0; for example, a first child
                    // scrolled to -40 turns it off.
                    int topRowVerticalPosition =
                            (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                    onSwipeRefreshLayout().setEnabled(topRowVerticalPosition == 0);
                }
            });
        } else showErrorPage(true);
    }

    private void showErrorPage(boolean showErrorPage) {
        // The views are null before binding and after unbinding, so calls made then do nothing.
        if (null == recyclerView || null == lLayoutErrorView) return;
        if (showErrorPage) {
            recyclerView.setVisibility(View.GONE);
            lLayoutErrorView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            lLayoutErrorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBind(ViewHolderModel model, RecyclerView.ViewHolder holder, int position) {
        // The casts below depend on setData having stored the matching object for each layout id:
        // the qrCode string for the report row, the image list, the detail, the info list, and a
        // plain Object for the footer.
        switch (model.viewType) {
            case R.layout.include_report_issude:
                ReportIssueViewHolder reportViewholder = (ReportIssueViewHolder) holder;
                reportViewholder.onBindData(baseActivity, (String) model.object);
                break;
            case R.layout.product_view_pager:
                ProductImageViewHolder productItemViewPager = (ProductImageViewHolder) holder;
                ArrayList<ImageArray> list = (ArrayList<ImageArray>) model.object;
                productItemViewPager.onBindViewPagerData(list);
                break;
            case R.layout.item_product_details:
                ProductDetailsViewHolder productDetailsViewHolder = (ProductDetailsViewHolder) holder;
                productDetailsViewHolder.onBindData((ProductDetail) model.object);
                break;
            case R.layout.item_product_array:
                ItemViewHolder productItemViewHolder = (ItemViewHolder) holder;
                ArrayList<ProductInfo> productInfos = (ArrayList<ProductInfo>) model.object;
                productItemViewHolder.onBindData(productInfos);
                break;
            case R.layout.item_product_footer:
                ItemProductFooterViewHolder footerViewHolder = (ItemProductFooterViewHolder) holder;
                footerViewHolder.onBindData(model.object);
                break;
            // Any other view type is left unbound.
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup viewGroup, int viewType) {
        // Each case inflates the layout whose id is the view type and wraps it in the holder that
        // onBind casts to; an unknown type returns null.
        switch (viewType) {
            case R.layout.include_report_issude:
                return new ReportIssueViewHolder(LayoutInflater.from(baseActivity).inflate(R.layout.include_report_issude, viewGroup, false));
            case R.layout.product_view_pager:
                return new ProductImageViewHolder(baseActivity, LayoutInflater.from(baseActivity).inflate(R.layout.product_view_pager, viewGroup, false));
            case R.layout.item_product_details:
                return new ProductDetailsViewHolder(baseActivity, LayoutInflater.from(baseActivity).inflate(R.layout.item_product_details, viewGroup, false));
            case R.layout.item_product_array:
                return new ItemViewHolder(baseActivity, LayoutInflater.from(baseActivity).inflate(R.layout.item_product_array, viewGroup, false));
            case R.layout.item_product_footer:
                return new ItemProductFooterViewHolder(baseActivity, LayoutInflater.from(baseActivity).inflate(R.layout.item_product_footer, viewGroup, false));
            default:
                return null;
        }
    }

    @Override
    public void onShowProgressBar() {
        super.onShowProgressBar();
        // Shows the loading message after the base class has handled the progress state.
        onShowLoading("Please wiat......");
    }

    @Override
    public boolean canChildScrollUp(SwipeRefreshLayout parent, @Nullable View child) {
        return false;
    }
}
