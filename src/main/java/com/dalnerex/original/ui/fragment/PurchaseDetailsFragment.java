/*
 * Loads one purchase's details from the server and shows them in a RecyclerView as a list of mixed
 * cards, with an error panel when nothing can be shown. After the views are bound, the purchase id
 * is read from the arguments, and setUp builds the presenter, whose request setParam sends.
 * onLoadedSuccess or onError then chooses between the list and the error panel. setData turns the
 * response into ViewHolderModel rows, and the adapter calls back into onCreateHolder and onBind,
 * which both switch on the same layout ids. Tapping the error panel, pulling to refresh and
 * onLoadData all repeat the same request.
 */
package com.dalnerex.original.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnerex.original.R;
import com.dalnerex.original.model.purchase.PurchaseArray;
import com.dalnerex.original.model.purchase.purchaseDetails.PurchaseDetailsResponse;
import com.dalnerex.original.model.purchase.purchaseDetails.ServiceDetails;
import com.dalnerex.original.ui.adapter.MultiViewTypeAdapter;
import com.dalnerex.original.ui.base.BaseFragment;
import com.dalnerex.original.ui.base.ViewHolderModel;
import com.dalnerex.original.ui.presenter.PurchaseDetailsPresenter;
import com.dalnerex.original.ui.viewHolder.product.PurchaseViewHolder;
import com.dalnerex.original.ui.viewHolder.product.purchase.PurchaseFooterViewHolder;
import com.dalnerex.original.ui.viewHolder.product.purchase.ServicesViewHolder;
import com.dalnerex.original.ui.viewHolder.product.warranty.ItemRatingViewHolder;
import com.dalnerex.original.utils.Constant;
import com.dalnerex.original.utils.Utils;
import com.dalnerex.original.widget.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Serves both as the presenter's callback target and as the adapter's holder factory and binder,
 * so each row type used in setData needs a case in both onCreateHolder and onBind.
 */
public class PurchaseDetailsFragment extends BaseFragment implements OnDataChangedListener, MultiViewTypeAdapter.BindAdapterListener {
    private static final String TAG = PurchaseDetailsFragment.class.getSimpleName();

    @BindView(R.id.recycler_view)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.lLayoutErrorView)
    LinearLayout lLayoutErrorView;
    @BindView(R.id.tvErrorMessage)
    TextView tvErrorMessage;
    /**
     * Null until the first successful load; onError uses that to decide whether an error may hide
     * the list.
     */
    private MultiViewTypeAdapter adapter;
    private OnDataChangedListener listenerLoadDataChanged;
    private String purchaseId;
    private PurchaseDetailsPresenter presenter;
    /**
     * Kept from the latest response that had one, because onCreateHolder passes it to each
     * ServicesViewHolder; a later response without it leaves the earlier value in place.
     */
    private PurchaseArray purchaseArray;

    public PurchaseDetailsFragment() {

    }

    public static PurchaseDetailsFragment newInstance(OnDataChangedListener mListerDataChanged) {
        PurchaseDetailsFragment fragment = new PurchaseDetailsFragment();
        fragment.onSetListener(mListerDataChanged);
        return fragment;
    }

    public static PurchaseDetailsFragment newInstance() {
        return new PurchaseDetailsFragment();
    }

    /**
     * A null listener is ignored, so passing null never clears one set earlier.
     */
    public void onSetListener(OnDataChangedListener mListerDataChanged) {
        if (mListerDataChanged != null) {
            this.listenerLoadDataChanged = mListerDataChanged;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the fragment's existing view when there is one, instead of inflating the layout
        // again.
        return getView() != null ? getView() : inflater.inflate(R.layout.include_recyclerview_error_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d("PURCHASE DETAILS", "fragment view created");
        // Binding comes before setUp so the view fields are set before setParam sends the request.
        setUnBinder(ButterKnife.bind(this, view));

        Bundle bundle = getArguments();

        if (bundle != null) {
            // Without arguments or without this key, purchaseId stays null and setParam sends an
            // empty purchase id.
            purchaseId = bundle.getString(Constant.INSTANCE.getPURCHASE_ID());

        }
        onClickAction();
        setUp(view);
    }


    @Override
    protected void setUp(View view) {
        setTitleMessageBackArrow("");
        onSwipeRefreshLayout().setEnabled(true);
        // A new presenter is made on each setUp, and setParam calls it, so setUp must run before
        // any refresh or retry.
        presenter = new PurchaseDetailsPresenter(baseActivity, this);
        setParam();
    }

    private void setParam() {
        HashMap<String, String> param = new HashMap<>();
        // Missing values are sent as empty strings rather than left out, so the map always holds
        // both keys.
        param.put(Constant.INSTANCE.getUSER_ID(), getOriginalApplication() != null ? getOriginalApplication().getLoginUserId() : "");
        param.put(Constant.INSTANCE.getPURCHASE_ID(), !TextUtils.isEmpty(purchaseId) ? purchaseId : "");
        presenter.onHashMap(param, 0);

    }

    @Override
    public void onLoadedSuccess(Object data) {
        // Responses of any other type are ignored and leave the screen unchanged.
        if (data instanceof PurchaseDetailsResponse) {
            final PurchaseDetailsResponse res = (PurchaseDetailsResponse) data;
            if (res.getStatus()) {
                setData(res);
            } else {
                // A failed status shows its message and also forces the error panel, even when an
                // earlier load had filled the list.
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

        // An error hides the list only before the first successful load; after that, the message
        // goes onto the hidden panel and the old rows stay visible.
        if (adapter == null)
            showErrorPage(true);
    }

    private void setData(PurchaseDetailsResponse res) {

        // Without purchaseDetails the response yields no rows and the error panel is shown.
        if (res.purchaseDetails != null) {
            ArrayList<ViewHolderModel> list = new ArrayList<>();
            if (res.purchaseDetails.purchaseArray != null) {
                // Rows are added in a fixed order: purchase card, rating, services, then warranty,
                // seller and invoice.
                list.add(new ViewHolderModel(R.layout.item_purchase, res.purchaseDetails.purchaseArray));
                // Stored before the adapter is made, because the services holders created
                // afterwards read this field.
                purchaseArray = res.purchaseDetails.purchaseArray;
            }
            // The rating row reuses the purchase data, so it is left out when there is no
            // purchase, even if rating is true.
            if (res.purchaseDetails.rating && res.purchaseDetails.purchaseArray != null) {
                list.add(new ViewHolderModel(R.layout.include_rating_bar, res.purchaseDetails.purchaseArray));
            }

            if (res.purchaseDetails.serviceDetails != null) {
                list.add(new ViewHolderModel(R.layout.product_service_recyclerview, res.purchaseDetails.serviceDetails));
            }
            if (res.purchaseDetails.warrantyInfo != null) {
                // Warranty, seller and invoice share one view type and so one footer holder, which
                // receives the differing object through onBindFooter.
                list.add(new ViewHolderModel(R.layout.include_warranty, res.purchaseDetails.warrantyInfo));
            }

            if (res.purchaseDetails.sellerInfo != null) {
                list.add(new ViewHolderModel(R.layout.include_warranty, res.purchaseDetails.sellerInfo));
            }
            if (res.purchaseDetails.invoiceInfo != null) {
                list.add(new ViewHolderModel(R.layout.include_warranty, res.purchaseDetails.invoiceInfo));
            }
            showErrorPage(false);
            // Each load replaces the old adapter with a new one instead of updating it, so
            // refreshed data always gets fresh holders.
            adapter = new MultiViewTypeAdapter(list, this, baseActivity);
            recyclerView.setLayoutManager(Utils.recyclerViewLiner(recyclerView, baseActivity, true));
            // The error panel doubles as the list's empty view.
            recyclerView.setEmptyView(lLayoutErrorView);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // The listener of an earlier load is replaced, not added to.
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // pull-to-refresh only when the list is scrolled to the top
                    int topRowVerticalPosition =
                            (recyclerView == null || recyclerView.getChildCount() == 0) ?
                                    0 : recyclerView.getChildAt(0).getTop();
                    // For example, if the first visible child's top is -40 pixels after scrolling,
                    // refresh stays disabled until that top is back at 0.
                    onSwipeRefreshLayout().setEnabled((topRowVerticalPosition == 0));
                }
            });
        } else
            showErrorPage(true);


    }

    private void showErrorPage(boolean b) {
        // Both views are null after unbind, so a response that arrives late changes nothing here.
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


    @Override
    public void onBind(ViewHolderModel viewModel, RecyclerView.ViewHolder holder, int listPosition) {
        // viewType is the layout id given in setData, and each cast relies on onCreateHolder
        // having built the matching holder class for that id; a type with no case here is left
        // unbound.
        switch (viewModel.viewType) {
            case R.layout.include_rating_bar:
                ItemRatingViewHolder im = (ItemRatingViewHolder) holder;
                im.onBindData(viewModel.object);
                break;
            case R.layout.include_warranty:
                PurchaseFooterViewHolder footerViewHolder = (PurchaseFooterViewHolder) holder;
                footerViewHolder.onBindFooter(viewModel.object);
                break;
            case R.layout.item_purchase:
                PurchaseViewHolder card = (PurchaseViewHolder) holder;
                card.onBindData(TAG, baseActivity, (PurchaseArray) viewModel.object, this);
                break;
            case R.layout.product_service_recyclerview:
                ServicesViewHolder servicesViewHolder = (ServicesViewHolder) holder;
                servicesViewHolder.onBindPurchaseDetails((ServiceDetails) viewModel.object);
                break;

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            // This type inflates a different layout from the id it is keyed by.
            case R.layout.include_rating_bar:
                return new ItemRatingViewHolder(baseActivity, baseActivity.getLayoutInflater().inflate(R.layout
                        .item_verify_product_rating, parent, false));
            case R.layout.include_warranty:
                return new PurchaseFooterViewHolder(baseActivity, baseActivity.getLayoutInflater().inflate(R.layout
                        .include_warranty, parent, false));
            case R.layout.item_purchase:
                return new PurchaseViewHolder(baseActivity.getLayoutInflater().inflate(R.layout
                        .item_purchase, parent, false));

            case R.layout.product_service_recyclerview:
                // Receives the purchaseArray stored by setData, which must run before the adapter
                // creates this holder.
                return new ServicesViewHolder(this, baseActivity, purchaseArray, baseActivity.getLayoutInflater().inflate(R.layout
                        .product_service_recyclerview, parent, false));
            default:
                // Unknown view types get no holder.
                return null;
        }
    }


    @Override
    public void onShowProgressBar() {
        super.onShowProgressBar();
        // Adds the loading text after the base progress handling.
        onShowLoading("Please wiat......");
    }

    @OnClick(R.id.lLayoutErrorView)
    void hitServer() {
        setParam();
    }

    /**
     * Pull-to-refresh and onLoadData send the same request as the first load, built again from the
     * current purchaseId.
     */
    @Override
    public void onRefresh() {
        setParam();
    }

    @Override
    public void onLoadData() {
        setParam();
    }
}
