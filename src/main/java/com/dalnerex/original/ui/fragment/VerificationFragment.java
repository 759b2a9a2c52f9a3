/*
 * Verifies a scratch code by sending it to a presenter, along with the user id and optional
 * coordinates, and shows the result as a list of cards. The arguments supply the lat, lng and
 * scratch code. setUp creates the presenter and sends the request immediately. A successful
 * ProductVerifyResponse is turned by setData into ViewHolderModel rows keyed by layout id.
 * MultiViewTypeAdapter calls back onCreateHolder and onBind to build and fill a holder for each of
 * those ids. A false status, or an error that arrives before any adapter exists, swaps the list
 * for the scratch error panel. Tapping lLayoutErrorView resends the request.
 */
package com.dalnerex.original.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnerex.original.R;
import com.dalnerex.original.model.VerifyProduct.ProductVerifyResponse;
import com.dalnerex.original.model.VerifyProduct.WarrantyInfo;
import com.dalnerex.original.model.productDetails.ImageArray;
import com.dalnerex.original.model.productDetails.ProductDetail;
import com.dalnerex.original.model.productDetails.ProductInfo;
import com.dalnerex.original.ui.adapter.MultiViewTypeAdapter;
import com.dalnerex.original.ui.base.BaseFragment;
import com.dalnerex.original.ui.base.MyAccount;
import com.dalnerex.original.ui.base.ViewHolderModel;
import com.dalnerex.original.ui.presenter.VerificationPresenter;
import com.dalnerex.original.ui.viewHolder.product.HeaderLogoViewHolder;
import com.dalnerex.original.ui.viewHolder.product.ItemViewHolder;
import com.dalnerex.original.ui.viewHolder.product.ProductDetailsViewHolder;
import com.dalnerex.original.ui.viewHolder.product.ProductImageViewHolder;
import com.dalnerex.original.ui.viewHolder.product.peoductVerification.ItemProductVerifyViewHolder;
import com.dalnerex.original.ui.viewHolder.product.peoductVerification.ItemWarrantyFooterViewHolder;
import com.dalnerex.original.utils.Command;
import com.dalnerex.original.utils.Constant;
import com.dalnerex.original.utils.Utils;
import com.dalnerex.original.widget.EmptyRecyclerView;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;

public class VerificationFragment extends BaseFragment implements MultiViewTypeAdapter.BindAdapterListener {

    @BindView(R.id.recycler_view)
    EmptyRecyclerView recyclerView;
    /**
     * Coordinates come from the arguments; a null or empty value is sent as "".
     */
    private String lat;
    private String lng;
    @BindView(R.id.lLayoutErrorView)
    LinearLayout lLayoutErrorView;
    @BindView(R.id.llScratchErrorView)
    ConstraintLayout scratchErrorView;
    @BindView(R.id.tvMessage)
    TextView errorMessage;
    @BindView(R.id.tvScratchCode)
    TextView tvScratchCode;
    @BindView(R.id.btnRetry)
    Button retry;
    /**
     * Sent unchanged in the request, shown on the error panel and forwarded to the report-issue
     * screen.
     */
    private String scratchCode;
    @BindView(R.id.tvErrorMessage)
    TextView tvErrorMessage;
    private VerificationPresenter presenter;
    /**
     * Stays null until the first successful setData; onError uses this to decide whether to show
     * the error panel.
     */
    private MultiViewTypeAdapter adapter;
    /**
     * Holds the most recent response of the expected type, whether or not it succeeded.
     */
    private ProductVerifyResponse response;

    public VerificationFragment() {
    }

    public static VerificationFragment newInstance() {
        return new VerificationFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view;
        // An existing view is reused rather than inflated again.
        if (getView() != null)
            view = getView();
        else
            view = inflater.inflate(R.layout.fragment_verification, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Views must be bound before setUp, because a fast presenter reply calls setData or
        // showErrorPage, which touch them.
        setUnBinder(ButterKnife.bind(this, view));
        Bundle bundle = getArguments();
        if (bundle != null) {
            lat = bundle.getString(Constant.INSTANCE.getLAT());
            lng = bundle.getString(Constant.INSTANCE.getLNG());
            scratchCode = bundle.getString(Constant.INSTANCE.getSCRATCH_CODE());
        }
        onClickAction();
        setUp(view);

    }

    @Override
    protected void setUp(@NotNull View view) {
        setTitleMessageBackArrow(" ");
        // Hides any keyboard left open by the previous screen before the request starts.
        onHideKeyboard();
        presenter = new VerificationPresenter(baseActivity, this);
        setParam();
    }

    private void setParam() {
        HashMap<String, String> param = new HashMap<>();
        param.put(Constant.INSTANCE.getUSER_ID(), getOriginalApplication() != null ? getOriginalApplication().getLoginUserId() : "");
        // Unlike lat and lng, the code is put in without an empty check.
        param.put(Constant.INSTANCE.getSCRATCH_CODE(), scratchCode);
        param.put(Constant.INSTANCE.getLAT(), !TextUtils.isEmpty(lat) ? lat : "");
        param.put(Constant.INSTANCE.getLNG(), !TextUtils.isEmpty(lng) ? lng : "");
        presenter.onHashMap(param, 0);
    }

    @Override
    public void onLoadedSuccess(Object o) {
        if (o instanceof ProductVerifyResponse) {
            response = (ProductVerifyResponse) o;
            if (response.getStatus()) {
                setData(response);
            } else {
                // The panel is shown first, and onError then writes the server message into both
                // message views.
                showErrorPage(true);
                onError(response.getMessage());
            }
        }
    }

    @Override
    public void onError(String message) {
        // Both views are updated only when the binding is still in place. After a successful load,
        // a later error changes only the text and leaves the list on screen.
        if (tvErrorMessage != null) {
            tvErrorMessage.setText(message);
            errorMessage.setText(message);
        }
        if (adapter == null)
            showErrorPage(true);
    }

    private void showErrorPage(boolean show) {
        // This null check covers calls that arrive after the views are unbound.
        if (recyclerView != null && scratchErrorView != null) {
            if (show) {
                recyclerView.setVisibility(View.GONE);
                scratchErrorView.setVisibility(View.VISIBLE);
                tvScratchCode.setText(scratchCode);
                // Retry navigates back instead of resending the request.
                retry.setOnClickListener(v -> baseActivity.onBackPressed());
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                scratchErrorView.setVisibility(View.GONE);
            }
        }
    }

    private void setData(ProductVerifyResponse response) {
        // Row order is header, images, rating, details, info list, warranty, and the header is
        // always present. For example, a response with only verification and productDetail
        // produces three rows: header, rating, details.
        ArrayList<ViewHolderModel> list = new ArrayList<>();
        if (response != null) {
            list.add(new ViewHolderModel(R.layout.include_header_logo_constraint, response.getMessage()));
            if (response.imageArray != null && !response.imageArray.isEmpty())
                list.add(new ViewHolderModel(R.layout.product_view_pager, response.imageArray));
            if (response.verification != null)
                list.add(new ViewHolderModel(R.layout.item_verify_product_rating, response));
            if (response.productDetail != null)
                list.add(new ViewHolderModel(R.layout.item_product_details, response.productDetail));
            if (response.productInfo != null && !response.productInfo.isEmpty())
                list.add(new ViewHolderModel(R.layout.item_product_array, response.productInfo));
            if (response.warrantyInfo != null && response.warrantyInfo.isWarrantyAvailabe)
                list.add(new ViewHolderModel(R.layout.item_benefits_digital_warranty, response.warrantyInfo));
            // The error panel is hidden before the list is attached, so a later success replaces
            // an earlier failure view.
            showErrorPage(false);
            // A new adapter is built on every success rather than updating the old one.
            adapter = new MultiViewTypeAdapter(list, this, baseActivity);
            recyclerView.setLayoutManager(Utils.recyclerViewLiner(recyclerView, baseActivity, true));
            recyclerView.setEmptyView(lLayoutErrorView);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            showErrorPage(true);
        }
    }

    @Override
    public void onBind(ViewHolderModel model, RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder collectionViewHolder;
        ProductDetailsViewHolder productViewHolder;
        ItemProductVerifyViewHolder itemProductAuthentication;
        ProductImageViewHolder pagerViewHolder;
        HeaderLogoViewHolder headerLogoViewHolder;
        ItemWarrantyFooterViewHolder itemWarrantyFooterViewHolder;
        Object object = model.object;
        // Each case casts the stored object to the type setData paired with that layout, so the
        // two methods must be kept in step. Any other view type is left unbound.
        switch (model.viewType) {
            case R.layout.item_product_array:
                collectionViewHolder = (ItemViewHolder) holder;
                // This is an unchecked cast, valid only because setData stores the productInfo
                // list under this layout.
                ArrayList<ProductInfo> PInfo = (ArrayList<ProductInfo>) object;
                collectionViewHolder.onBindData(PInfo);
                break;
            case R.layout.item_verify_product_rating:
                itemProductAuthentication = (ItemProductVerifyViewHolder) holder;
                itemProductAuthentication.onBindData((ProductVerifyResponse) object);
                break;
            case R.layout.product_view_pager:
                pagerViewHolder = (ProductImageViewHolder) holder;
                ArrayList<ImageArray> list = (ArrayList<ImageArray>) object;
                pagerViewHolder.onBindViewPagerData(list);
                break;

            case R.layout.item_benefits_digital_warranty:
                itemWarrantyFooterViewHolder = (ItemWarrantyFooterViewHolder) holder;
                itemWarrantyFooterViewHolder.onBindData((WarrantyInfo) object);
                break;
            case R.layout.item_product_details:
                productViewHolder = (ProductDetailsViewHolder) holder;
                productViewHolder.onBindData((ProductDetail) object);
                break;
            case R.layout.include_header_logo_constraint:
                headerLogoViewHolder = (HeaderLogoViewHolder) holder;
                headerLogoViewHolder.onBindData((String) object);
                break;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ItemProductVerifyViewHolder productViewHolder;
        ItemViewHolder itemViewHolder;
        ProductImageViewHolder productImageViewHolder;
        ProductDetailsViewHolder productDetailsViewHolder;
        ItemWarrantyFooterViewHolder itemWarrantyFooterViewHolder;
        HeaderLogoViewHolder headerLogoViewHolder;
        // The ids here must match those used in setData and onBind; an unknown view type returns
        // null.
        switch (viewType) {
            case R.layout.item_verify_product_rating:
                productViewHolder = new ItemProductVerifyViewHolder(baseActivity, LayoutInflater.from(baseActivity).inflate(R.layout.item_verify_product_rating, parent, false));
                return productViewHolder;
            case R.layout.item_product_array:
                itemViewHolder = new ItemViewHolder(baseActivity, LayoutInflater.from(baseActivity).inflate(R.layout.item_product_array, parent, false));
                return itemViewHolder;
            case R.layout.product_view_pager:
                productImageViewHolder = new ProductImageViewHolder(baseActivity, LayoutInflater.from(baseActivity).inflate(R.layout.product_view_pager, parent, false));
                return productImageViewHolder;
            case R.layout.item_product_details:
                productDetailsViewHolder = new ProductDetailsViewHolder(baseActivity, LayoutInflater.from(baseActivity).inflate(R.layout.item_product_details, parent, false));
                return productDetailsViewHolder;
            case R.layout.item_benefits_digital_warranty:
                // This holder takes the view first and the activity second, the reverse of the
                // other holders.
                itemWarrantyFooterViewHolder = new ItemWarrantyFooterViewHolder(LayoutInflater.from(baseActivity).inflate(R.layout.item_benefits_digital_warranty, parent, false), baseActivity);
                return itemWarrantyFooterViewHolder;
            case R.layout.include_header_logo_constraint:
                headerLogoViewHolder = new HeaderLogoViewHolder(LayoutInflater.from(baseActivity).inflate(R.layout.include_header_logo_constraint, parent, false));
                return headerLogoViewHolder;
            default:
                return null;
        }
    }

    @Override
    public void onShowProgressBar() {
        super.onShowProgressBar();
        // Adds a loading message on top of the base progress handling.
        onShowLoading("Please wiat......");
    }


    @OnClick(R.id.tvReportIssue)
    void reportIssue() {
        Bundle bundle = new Bundle();
        bundle.putString(Constant.INSTANCE.getSCRATCH_CODE(), scratchCode);
        // Opens MyAccount with the report-issue tag and passes the scratch code in the extras.
        startActivity(new Intent(baseActivity, MyAccount.class).putExtra("TAG", Command.Companion.getREPORT_ISSUE()).putExtras(bundle));

    }

    /**
     * Tapping this view resends the same verification request with the stored arguments.
     */
    @OnClick(R.id.lLayoutErrorView)
    void hitServer() {
        setParam();
    }
}
