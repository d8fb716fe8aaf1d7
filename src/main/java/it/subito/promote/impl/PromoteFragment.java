package it.subito.promote.impl;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.Group;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import dagger.android.support.AndroidSupportInjection;

import kotlin.Metadata;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import it.subito.account.api.BillingInfoSanitizationRouter;
import it.subito.ad.api.ads.Ad;
import it.subito.ad.api.ads.AdFeaturesKt;
import it.subito.ad.api.ads.UserAd;
import it.subito.ad.api.ads.UserAdParcelizer;
import it.subito.common.ui.ChromeCustomTabsController;
import it.subito.common.ui.category.CategoryIconResolver;
import it.subito.common.ui.extensions.PriceSpanFormatter;
import it.subito.common.ui.extensions.ViewVisibility;
import it.subito.common.ui.image.ImageLoader;
import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.SnackbarProxy;
import it.subito.log.logger.Logger;
import it.subito.promote.api.AdPromoteProperties;
import it.subito.promote.api.AdPromotePropertiesSerializer;
import it.subito.promote.api.solranor.SolraNorPromoteListener;
import it.subito.promote.impl.cart.CartRouter;
import it.subito.promote.impl.domain.PublicationFee;
import it.subito.promote.impl.talvitec.PaidOption;
import it.subito.promote.impl.talvitec.PaidOptionGroup;
import it.subito.promote.impl.talvitec.TalviTecView;
import it.subito.promote.impl.talvitec.suggested.SuggestedPaidOption;
import it.subito.promote.impl.talvitec.suggested.SuggestedTalviTecView;
import it.subito.promote.impl.price.PriceFormatter;

import java.util.HashMap;
import java.util.List;

@Metadata(
        mv = {1, 1, 15},
        d1 = {"\0\u00ac\u0001\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\t\n\u0002\u0010\u000b\n\u0002\b\u0003\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\t\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\t\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0019\u0018\0 w2\u00020\u00012\u00020\u0002:\u0001wB\u0005\u00a2\u0006\u0002\u0010\u0003J\u0016\u0010$\u001a\u00020%2\f\u0010&\u001a\b\u0012\u0004\u0012\u00020(0'H\u0016J\b\u0010)\u001a\u00020%H\u0016J\b\u0010*\u001a\u00020%H\u0016J\b\u0010+\u001a\u00020%H\u0016J\b\u0010,\u001a\u00020%H\u0016J\b\u0010-\u001a\u00020%H\u0016J\b\u0010.\u001a\u00020%H\u0016J\b\u0010/\u001a\u00020%H\u0016J\u0018\u00100\u001a\u00020%2\u0006\u00101\u001a\u0002022\u0006\u00103\u001a\u000202H\u0016J&\u00104\u001a\u00020%2\u0006\u00105\u001a\u0002062\f\u00107\u001a\b\u0012\u0004\u0012\u0002080'2\u0006\u00109\u001a\u00020:H\u0016J8\u0010;\u001a\u00020%2\u0006\u00105\u001a\u0002062\f\u00107\u001a\b\u0012\u0004\u0012\u0002080'2\b\u0010<\u001a\u0004\u0018\u00010=2\u0006\u0010>\u001a\u0002022\u0006\u00109\u001a\u00020:H\u0016J\u0010\u0010?\u001a\u00020%2\u0006\u00101\u001a\u000202H\u0016J\u0010\u0010@\u001a\u00020%2\u0006\u00101\u001a\u000202H\u0016J\u0010\u0010A\u001a\u00020%2\u0006\u00101\u001a\u000202H\u0016J\u0010\u0010B\u001a\u00020%2\u0006\u00101\u001a\u000202H\u0016J\u0010\u0010C\u001a\u00020%2\u0006\u00101\u001a\u000202H\u0016J\b\u0010D\u001a\u00020%H\u0016J\u0010\u0010E\u001a\u00020%2\u0006\u0010F\u001a\u00020GH\u0016J\u0016\u0010H\u001a\u00020%2\f\u0010I\u001a\b\u0012\u0004\u0012\u00020J0'H\u0016J\u0010\u0010K\u001a\u00020%2\u0006\u0010L\u001a\u000202H\u0016J\b\u0010M\u001a\u00020%H\u0016J\b\u0010N\u001a\u00020%H\u0016J\b\u0010O\u001a\u00020%H\u0016J\"\u0010P\u001a\u00020%2\u0006\u0010Q\u001a\u00020G2\u0006\u0010R\u001a\u00020G2\b\u0010S\u001a\u0004\u0018\u00010TH\u0016J\u0010\u0010U\u001a\u00020%2\u0006\u0010V\u001a\u00020WH\u0016J&\u0010X\u001a\u0004\u0018\u00010Y2\u0006\u0010Z\u001a\u00020[2\b\u0010\\\u001a\u0004\u0018\u00010]2\b\u0010^\u001a\u0004\u0018\u00010_H\u0016J\b\u0010`\u001a\u00020%H\u0016J\u0010\u0010a\u001a\u00020%2\u0006\u0010b\u001a\u00020_H\u0016J\u001a\u0010c\u001a\u00020%2\u0006\u0010d\u001a\u00020Y2\b\u0010^\u001a\u0004\u0018\u00010_H\u0016J\u0010\u0010e\u001a\u00020%2\u0006\u0010f\u001a\u00020(H\u0016J\u0010\u0010g\u001a\u00020%2\u0006\u0010h\u001a\u00020JH\u0016J\u001a\u0010i\u001a\u00020%2\b\u0010j\u001a\u0004\u0018\u0001062\u0006\u0010k\u001a\u000206H\u0016J\u0010\u0010l\u001a\u00020%2\u0006\u0010m\u001a\u000206H\u0016J\u0010\u0010n\u001a\u00020%2\u0006\u0010o\u001a\u000206H\u0016J\u0010\u0010p\u001a\u00020%2\u0006\u0010q\u001a\u000206H\u0016J\b\u0010r\u001a\u00020%H\u0002J\b\u0010s\u001a\u00020%H\u0002J\u0012\u0010t\u001a\u00020%2\b\u0010^\u001a\u0004\u0018\u00010_H\u0002J\u0010\u0010u\u001a\u00020%2\u0006\u0010v\u001a\u00020GH\u0016R\u0010\u0010\u0004\u001a\u0004\u0018\u00010\u0005X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001e\u0010\u0006\u001a\u00020\u00078\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\b\u0010\t\"\u0004\b\n\u0010\u000bR\u001e\u0010\f\u001a\u00020\r8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000e\u0010\u000f\"\u0004\b\u0010\u0010\u0011R\u001e\u0010\u0012\u001a\u00020\u00138\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0014\u0010\u0015\"\u0004\b\u0016\u0010\u0017R\u001e\u0010\u0018\u001a\u00020\u00198\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001a\u0010\u001b\"\u0004\b\u001c\u0010\u001dR\u001e\u0010\u001e\u001a\u00020\u001f8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b \u0010!\"\u0004\b\"\u0010#\u00a8\u0006x"},
        d2 = {"Lit/subito/promote/impl/PromoteFragment;", "Landroidx/fragment/app/Fragment;", "Lit/subito/promote/impl/PromoteContract$View;", "()V", "solraNorPromoteListener", "Lit/subito/promote/api/solranor/SolraNorPromoteListener;", "billingInfoSanitizationRouter", "Lit/subito/account/api/BillingInfoSanitizationRouter;", "getBillingInfoSanitizationRouter", "()Lit/subito/account/api/BillingInfoSanitizationRouter;", "setBillingInfoSanitizationRouter", "(Lit/subito/account/api/BillingInfoSanitizationRouter;)V", "cartRouter", "Lit/subito/promote/impl/cart/CartRouter;", "getCartRouter", "()Lit/subito/promote/impl/cart/CartRouter;", "setCartRouter", "(Lit/subito/promote/impl/cart/CartRouter;)V", "presenter", "Lit/subito/promote/impl/PromoteContract$Presenter;", "getPresenter", "()Lit/subito/promote/impl/PromoteContract$Presenter;", "setPresenter", "(Lit/subito/promote/impl/PromoteContract$Presenter;)V", "snackbarProxy", "Lit/subito/common/ui/widget/SnackbarProxy;", "getSnackbarProxy", "()Lit/subito/common/ui/widget/SnackbarProxy;", "setSnackbarProxy", "(Lit/subito/common/ui/widget/SnackbarProxy;)V", "tabsController", "Lit/subito/common/ui/ChromeCustomTabsController;", "getTabsController", "()Lit/subito/common/ui/ChromeCustomTabsController;", "setTabsController", "(Lit/subito/common/ui/ChromeCustomTabsController;)V", "addTalviTec", "", "paidOptionGroups", "", "Lit/subito/promote/impl/talvitec/PaidOptionGroup;", "completeAdInPromoteWithAdPublicationFeeError", "completeAdInPromoteWithPurchase", "completeAdInPromoteWithPurchaseError", "completeAdInPromoteWithoutPurchase", "deselectAllSuggestedTalviTec", "displayAdCreation", "displayAdInfo", "displayAllItemsTitle", "show", "", "animate", "displayCartPage", "adId", "", "talviTec", "Lit/subito/promote/impl/talvitec/PaidOption;", "entryPoint", "Lit/subito/promote/impl/PromoteEntryPoint;", "displayCartPageModal", "publicationFee", "Lit/subito/promote/impl/domain/PublicationFee;", "displayForAdInOrEdit", "displayConfirmPurchaseButton", "displayConfirmPurchaseProgressBar", "displayPageError", "displayPageProgressBar", "displayTalviTecList", "displayPromoteContent", "displaySnackbarError", "stringErrorRes", "", "displaySuggestedTalviTec", "suggestedTalviTec", "Lit/subito/promote/impl/talvitec/suggested/SuggestedPaidOption;", "enablePurchaseButton", "enable", "hideAdPrice", "hidePromoteHeaderTitle", "hidePurchaseButton", "onActivityResult", "requestCode", "resultCode", "data", "Landroid/content/Intent;", "onAttach", "context", "Landroid/content/Context;", "onCreateView", "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "savedInstanceState", "Landroid/os/Bundle;", "onDestroyView", "onSaveInstanceState", "outState", "onViewCreated", "view", "resetPaidOptionGroup", "paidOptionGroup", "selectSuggestedPaidOption", "suggestedPaidOption", "setAdImage", "imageUrl", "categoryId", "setAdInfo", "formattedUserAdInfo", "setAdPrice", "price", "setAdTitle", "title", "setupPaidOptionActions", "setupTotalPriceTextSwitcher", "startPresenter", "updateTotalPrice", "totalPrice", "Companion", "promote-impl_release"}
)
public final class PromoteFragment extends Fragment implements PromoteContract.PromoteView {
    public static final PromoteFragment.Factory Companion = new PromoteFragment.Factory((DefaultConstructorMarker)null);
    public PromoteContract.PromotePresenter presenter;
    public ChromeCustomTabsController tabsController;
    public BillingInfoSanitizationRouter billingInfoSanitizationRouter;
    public SnackbarProxy snackbarProxy;
    public CartRouter cartRouter;
    private SolraNorPromoteListener solraNorPromoteListener;
    private HashMap _$_findViewCache;

    public final PromoteContract.PromotePresenter getPresenter() {
        PromoteContract.PromotePresenter current = this.presenter;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        return current;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_promote, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.setupTotalPriceTextSwitcher();
        this.setupPaidOptionActions();
        ((Button)this._$_findCachedViewById(R.id.confirmPurchaseButton)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                PromoteFragment.this.getPresenter().onConfirmPurchaseClick();
            }
        }));
        ((CactusButton)this._$_findCachedViewById(R.id.retryButton)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                PromoteFragment.this.getPresenter().onRetryClick();
            }
        }));
        ActionBar actionBar = this.requireActivity().getActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.promote_title);
        }

        this.restoreState(savedInstanceState);
    }

    private final void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            byte[] stateBytes = savedInstanceState.getByteArray("KEY_STATE");
            PromoteContract.State state = stateBytes != null ? PromoteStateCodec.decode(stateBytes) : null;
            if (state != null) {
                PromoteContract.PromotePresenter current = this.presenter;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                }

                current.restoreState(state);
            } else {
                throw new IllegalStateException("missing promote state");
            }
        } else {
            PromoteContract.PromotePresenter current = this.presenter;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
            }

            current.start();
        }

    }

    @Override
    public void updateTotalPrice(int totalPrice) {
        String textPrice = PriceFormatter.format(totalPrice);
        String totalPriceString = this.getString(R.string.total_price, new Object[]{textPrice});
        Intrinsics.checkExpressionValueIsNotNull(totalPriceString, "getString(R.string.total_price, textPrice)");
        TextSwitcher switcher = (TextSwitcher)this._$_findCachedViewById(R.id.totalPriceTextSwitcher);
        CharSequence priceText = (CharSequence)totalPriceString;
        Context context = this.requireContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
        CharSequence formattedPrice = PriceSpanFormatter.format(priceText, context, textPrice);
        switcher.setText(formattedPrice);
    }

    @Override
    public void onDestroyView() {
        PromoteContract.PromotePresenter current = this.presenter;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        current.onViewDestroyed();
        super.onDestroyView();
        this.clearCachedViews();
    }

    private final void setupPaidOptionActions() {
        ((TalviTecView)this._$_findCachedViewById(R.id.talviTecView)).setOnPaidOptionSelectionAction((Function1)(new Function1() {
            @Override
            public Object invoke(Object item) {
                this.invoke((PaidOptionGroup)item);
                return Unit.INSTANCE;
            }

            public final void invoke(PaidOptionGroup paidOptionGroup) {
                Intrinsics.checkParameterIsNotNull(paidOptionGroup, "paidOptionGroup");
                PromoteFragment.this.getPresenter().onPaidOptionGroupSelected(paidOptionGroup);
            }
        }));
        ((SuggestedTalviTecView)this._$_findCachedViewById(R.id.suggestedTalviTecView)).setOnPaidOptionSelectionAction((Function1)(new Function1() {
            @Override
            public Object invoke(Object item) {
                this.invoke((SuggestedPaidOption)item);
                return Unit.INSTANCE;
            }

            public final void invoke(SuggestedPaidOption suggestedPaidOption) {
                Intrinsics.checkParameterIsNotNull(suggestedPaidOption, "suggestedPaidOption");
                PromoteFragment.this.getPresenter().onSuggestedPaidOptionSelected(suggestedPaidOption);
            }
        }));
    }

    @Override
    public void displayTalviTecList(boolean show) {
        TalviTecView talviTecView = (TalviTecView)this._$_findCachedViewById(R.id.talviTecView);
        Intrinsics.checkExpressionValueIsNotNull(talviTecView, "talviTecView");
        ViewVisibility.setVisible((View)talviTecView, show, true);
    }

    @Override
    public void displaySuggestedTalviTec(List<SuggestedPaidOption> suggestedTalviTec) {
        Intrinsics.checkParameterIsNotNull(suggestedTalviTec, "suggestedTalviTec");
        // second argument left to its default value (mask 2)
        SuggestedTalviTecView.selectBySuggestedTalviTec$default((SuggestedTalviTecView)this._$_findCachedViewById(R.id.suggestedTalviTecView), suggestedTalviTec, null, 2, null);
        Group suggestedTalviTecGroup = (Group)this._$_findCachedViewById(R.id.suggestedTalviTecGroup);
        Intrinsics.checkExpressionValueIsNotNull(suggestedTalviTecGroup, "suggestedTalviTecGroup");
        suggestedTalviTecGroup.setVisibility(0);
    }

    @Override
    public void hidePromoteHeaderTitle() {
        TextView improveAdVisibilityTextView = (TextView)this._$_findCachedViewById(R.id.improveAdVisibilityTextView);
        Intrinsics.checkExpressionValueIsNotNull(improveAdVisibilityTextView, "improveAdVisibilityTextView");
        improveAdVisibilityTextView.setVisibility(8);
    }

    @Override
    public void displayAllItemsTitle(boolean show, boolean animate) {
        TextView allItemsTextView = (TextView)this._$_findCachedViewById(R.id.allItemsTextView);
        Intrinsics.checkExpressionValueIsNotNull(allItemsTextView, "allItemsTextView");
        ViewVisibility.setVisible((View)allItemsTextView, show, animate);
    }

    @Override
    public void deselectAllSuggestedTalviTec() {
        ((SuggestedTalviTecView)this._$_findCachedViewById(R.id.suggestedTalviTecView)).resetSelection();
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        AndroidSupportInjection.inject((Fragment)this);
        super.onAttach(context);
        SolraNorPromoteListener listener;
        if (context instanceof SolraNorPromoteListener) {
            listener = (SolraNorPromoteListener)context;
        } else {
            listener = null;
        }

        this.solraNorPromoteListener = listener;
    }

    @Override
    public void resetPaidOptionGroup(PaidOptionGroup paidOptionGroup) {
        Intrinsics.checkParameterIsNotNull(paidOptionGroup, "paidOptionGroup");
        ((TalviTecView)this._$_findCachedViewById(R.id.talviTecView)).resetPaidOptionGroup(paidOptionGroup);
    }

    @Override
    public void setAdImage(String imageUrl, String categoryId) {
        Intrinsics.checkParameterIsNotNull(categoryId, "categoryId");
        ImageView adImageView = (ImageView)this._$_findCachedViewById(R.id.adImageView);
        Intrinsics.checkExpressionValueIsNotNull(adImageView, "adImageView");
        if (imageUrl == null) {
            imageUrl = "";
        }

        CategoryIconResolver resolver = CategoryIconResolver.INSTANCE;
        Context context = this.requireContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
        int fallbackIconRes = resolver.resolve(context, categoryId);
        ImageLoader.load(adImageView, imageUrl, fallbackIconRes);
    }

    @Override
    public void setAdTitle(String title) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        TextView adTitleTextView = (TextView)this._$_findCachedViewById(R.id.adTitleTextView);
        Intrinsics.checkExpressionValueIsNotNull(adTitleTextView, "adTitleTextView");
        adTitleTextView.setText((CharSequence)title);
    }

    @Override
    public void setAdPrice(String price) {
        Intrinsics.checkParameterIsNotNull(price, "price");
        TextView adPriceTextView = (TextView)this._$_findCachedViewById(R.id.adPriceTextView);
        Intrinsics.checkExpressionValueIsNotNull(adPriceTextView, "adPriceTextView");
        adPriceTextView.setText((CharSequence)price);
    }

    @Override
    public void hideAdPrice() {
        TextView adPriceTextView = (TextView)this._$_findCachedViewById(R.id.adPriceTextView);
        Intrinsics.checkExpressionValueIsNotNull(adPriceTextView, "adPriceTextView");
        adPriceTextView.setVisibility(8);
    }

    @Override
    public void setAdInfo(String formattedUserAdInfo) {
        Intrinsics.checkParameterIsNotNull(formattedUserAdInfo, "formattedUserAdInfo");
        TextView adInfoTextView = (TextView)this._$_findCachedViewById(R.id.adInfoTextView);
        Intrinsics.checkExpressionValueIsNotNull(adInfoTextView, "adInfoTextView");
        adInfoTextView.setText((CharSequence)formattedUserAdInfo);
    }

    @Override
    public void addTalviTec(List<PaidOptionGroup> paidOptionGroups) {
        Intrinsics.checkParameterIsNotNull(paidOptionGroups, "paidOptionGroups");
        ((TalviTecView)this._$_findCachedViewById(R.id.talviTecView)).setPaidOptionGroups(paidOptionGroups);
    }

    private final void setupTotalPriceTextSwitcher() {
        ((TextSwitcher)this._$_findCachedViewById(R.id.totalPriceTextSwitcher)).setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public final View makeView() {
                View inflate = LayoutInflater.from(PromoteFragment.this.getContext()).inflate(R.layout.textview_total_price, (ViewGroup)null);
                return inflate;
            }
        });
        TextSwitcher totalPriceTextSwitcher = (TextSwitcher)this._$_findCachedViewById(R.id.totalPriceTextSwitcher);
        Intrinsics.checkExpressionValueIsNotNull(totalPriceTextSwitcher, "totalPriceTextSwitcher");
        totalPriceTextSwitcher.setInAnimation(AnimationUtils.loadAnimation(this.getContext(), R.anim.push_up_in));
        totalPriceTextSwitcher = (TextSwitcher)this._$_findCachedViewById(R.id.totalPriceTextSwitcher);
        Intrinsics.checkExpressionValueIsNotNull(totalPriceTextSwitcher, "totalPriceTextSwitcher");
        totalPriceTextSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this.getContext(), R.anim.push_up_out));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkParameterIsNotNull(outState, "outState");
        super.onSaveInstanceState(outState);
        PromoteContract.PromotePresenter current = this.presenter;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        outState.putByteArray("KEY_STATE", PromoteStateCodec.encode(current.getState()));
    }

    @Override
    public void displayPromoteContent() {
        ScrollView promoteScrollView = (ScrollView)this._$_findCachedViewById(R.id.promoteScrollView);
        Intrinsics.checkExpressionValueIsNotNull(promoteScrollView, "promoteScrollView");
        ViewVisibility.setVisible((View)promoteScrollView, true, true);
    }

    @Override
    public void displayPageError(boolean show) {
        Group pageErrorGroup = (Group)this._$_findCachedViewById(R.id.pageErrorGroup);
        Intrinsics.checkExpressionValueIsNotNull(pageErrorGroup, "pageErrorGroup");
        ViewVisibility.setVisible((View)pageErrorGroup, show, true);
    }

    @Override
    public void displayPageProgressBar(boolean show) {
        ProgressBar promotePageProgressBar = (ProgressBar)this._$_findCachedViewById(R.id.promotePageProgressBar);
        Intrinsics.checkExpressionValueIsNotNull(promotePageProgressBar, "promotePageProgressBar");
        ViewVisibility.setVisible((View)promotePageProgressBar, show, false);
    }

    @Override
    public void enablePurchaseButton(boolean enable) {
        Button confirmPurchaseButton = (Button)this._$_findCachedViewById(R.id.confirmPurchaseButton);
        Intrinsics.checkExpressionValueIsNotNull(confirmPurchaseButton, "confirmPurchaseButton");
        confirmPurchaseButton.setEnabled(enable);
    }

    @Override
    public void selectSuggestedPaidOption(SuggestedPaidOption suggestedPaidOption) {
        Intrinsics.checkParameterIsNotNull(suggestedPaidOption, "suggestedPaidOption");
        ((SuggestedTalviTecView)this._$_findCachedViewById(R.id.suggestedTalviTecView)).selectBySuggestedPaidOption(suggestedPaidOption);
    }

    @Override
    public void completeAdInPromoteWithPurchase() {
        SolraNorPromoteListener listener = this.solraNorPromoteListener;
        Throwable error;
        if (listener != null) {
            listener.onPurchase();
        } else {
            error = (Throwable)(new IllegalStateException("the ad in listener is null"));
            Logger.Companion.error(error);
        }

    }

    @Override
    public void completeAdInPromoteWithoutPurchase() {
        SolraNorPromoteListener listener = this.solraNorPromoteListener;
        Throwable error;
        if (listener != null) {
            listener.onWithoutPurchase();
        } else {
            error = (Throwable)(new IllegalStateException("the ad in listener is null"));
            Logger.Companion.error(error);
        }

    }

    @Override
    public void completeAdInPromoteWithPurchaseError() {
        SolraNorPromoteListener listener = this.solraNorPromoteListener;
        Throwable error;
        if (listener != null) {
            listener.onPurchaseError();
        } else {
            error = (Throwable)(new IllegalStateException("the ad in listener is null"));
            Logger.Companion.error(error);
        }

    }

    @Override
    public void displayAdCreation() {
        SolraNorPromoteListener listener = this.solraNorPromoteListener;
        Throwable error;
        if (listener != null) {
            listener.onAdCreation();
        } else {
            error = (Throwable)(new IllegalStateException("the ad in listener is null"));
            Logger.Companion.error(error);
        }

    }

    @Override
    public void completeAdInPromoteWithAdPublicationFeeError() {
        SolraNorPromoteListener listener = this.solraNorPromoteListener;
        Throwable error;
        if (listener != null) {
            listener.onPublicationFeeError();
        } else {
            error = (Throwable)(new IllegalStateException("the ad in listener is null"));
            Logger.Companion.error(error);
        }

    }

    @Override
    public void displayAdInfo() {
        Group adInfoGroup = (Group)this._$_findCachedViewById(R.id.adInfoGroup);
        Intrinsics.checkExpressionValueIsNotNull(adInfoGroup, "adInfoGroup");
        adInfoGroup.setVisibility(0);
    }

    @Override
    public void hidePurchaseButton() {
        Button confirmPurchaseButton = (Button)this._$_findCachedViewById(R.id.confirmPurchaseButton);
        Intrinsics.checkExpressionValueIsNotNull(confirmPurchaseButton, "confirmPurchaseButton");
        confirmPurchaseButton.setVisibility(8);
    }

    @Override
    public void displayCartPage(String adId, List<PaidOption> talviTec, PromoteEntryPoint entryPoint) {
        Intrinsics.checkParameterIsNotNull(adId, "adId");
        Intrinsics.checkParameterIsNotNull(talviTec, "talviTec");
        Intrinsics.checkParameterIsNotNull(entryPoint, "entryPoint");
        CartRouter router = this.cartRouter;
        if (router == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cartRouter");
        }

        router.openCart((Fragment)this, 33943, adId, talviTec, entryPoint);
    }

    @Override
    public void displayCartPageModal(String adId, List<PaidOption> talviTec, PublicationFee publicationFee, boolean displayForAdInOrEdit, PromoteEntryPoint entryPoint) {
        Intrinsics.checkParameterIsNotNull(adId, "adId");
        Intrinsics.checkParameterIsNotNull(talviTec, "talviTec");
        Intrinsics.checkParameterIsNotNull(entryPoint, "entryPoint");
        Fragment targetFragment;
        if (displayForAdInOrEdit) {
            targetFragment = this.getParentFragment();
            if (targetFragment == null) {
                throw new IllegalStateException("parent fragment is null when displaying for adin/edit");
            }
        } else {
            targetFragment = (Fragment)this;
        }

        Fragment fragmentToShow = targetFragment;
        Intrinsics.checkExpressionValueIsNotNull(fragmentToShow, "if (displayForAdInOrEdit\u2026           this\n        }");
        CartRouter router = this.cartRouter;
        if (router == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cartRouter");
        }

        router.openCartModal(fragmentToShow, 32984, adId, talviTec, publicationFee, entryPoint);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Throwable failure;
        switch(requestCode) {
            case 32984:
                if (resultCode == -1) {
                    PromoteContract.PromotePresenter confirmedPresenter = this.presenter;
                    if (confirmedPresenter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    }

                    confirmedPresenter.onCartConfirmed();
                } else {
                    PromoteContract.PromotePresenter cancelledPresenter = this.presenter;
                    if (cancelledPresenter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    }

                    cancelledPresenter.onCartCancelled();
                }
                break;
            case 33943:
                if (resultCode != -1) {
                    failure = (Throwable)(new IllegalStateException("failure after returning from the cart, this should never happen with the no-modal cart"));
                    Logger.Companion.warning(failure);
                }

                PromoteContract.PromotePresenter returnedPresenter = this.presenter;
                if (returnedPresenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                }

                returnedPresenter.onCartReturned();
        }

    }

    public View _$_findCachedViewById(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(viewId);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(viewId);
            this._$_findViewCache.put(viewId, view);
        }

        return view;
    }

    public void clearCachedViews() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    @Metadata(
            mv = {1, 1, 15},
            d1 = {"\u00006\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0015\u0010\u000b\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\u000eH\0\u00a2\u0006\u0002\b\u000fJ\u001d\u0010\u000b\u001a\u00020\f2\u0006\u0010\u0010\u001a\u00020\u00112\u0006\u0010\u0012\u001a\u00020\u0013H\0\u00a2\u0006\u0002\b\u000fR\u000e\u0010\u0003\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0007X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\u0007X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\u0007X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\u0007X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0014"},
            d2 = {"Lit/subito/promote/impl/PromoteFragment$Companion;", "", "()V", "CART_MODAL_REQUEST_CODE", "", "CART_NO_MODAL_REQUEST_CODE", "KEY_AD_PROPERTY", "", "KEY_PROMOTE_ENTRY_POINT", "KEY_STATE", "KEY_USER_AD", "newInstance", "Lit/subito/promote/impl/PromoteFragment;", "userAd", "Lit/subito/ad/api/ads/UserAd;", "newInstance$promote_impl_release", "adPromoteProperties", "Lit/subito/promote/api/AdPromoteProperties;", "entryPoint", "Lit/subito/promote/impl/PromoteEntryPoint;", "promote-impl_release"}
    )
    public static final class Factory {
        public final PromoteFragment newInstance$promote_impl_release(AdPromoteProperties adPromoteProperties, PromoteEntryPoint entryPoint) {
            Intrinsics.checkParameterIsNotNull(adPromoteProperties, "adPromoteProperties");
            Intrinsics.checkParameterIsNotNull(entryPoint, "entryPoint");
            PromoteFragment promoteFragment = new PromoteFragment();
            promoteFragment.setArguments(BundleKt.bundleOf(new Pair[]{TuplesKt.to("KEY_PROMOTE_ENTRY_POINT", entryPoint), TuplesKt.to("KEY_AD_PROPERTY", AdPromotePropertiesSerializer.serialize(adPromoteProperties))}));
            return promoteFragment;
        }

        public final PromoteFragment newInstance$promote_impl_release(UserAd userAd) {
            Intrinsics.checkParameterIsNotNull(userAd, "userAd");
            PromoteFragment promoteFragment = new PromoteFragment();
            promoteFragment.setArguments(BundleKt.bundleOf(new Pair[]{TuplesKt.to("KEY_PROMOTE_ENTRY_POINT", PromoteEntryPoint.MANAGE_ADS), TuplesKt.to("KEY_USER_AD", UserAdParcelizer.toParcelable(userAd)), TuplesKt.to("KEY_AD_PROPERTY", AdPromotePropertiesSerializer.serialize(new AdPromoteProperties(AdFeaturesKt.getTitle((Ad)userAd), userAd.getCategory().getId(), !userAd.getImages().isEmpty())))}));
            return promoteFragment;
        }

        private Factory() {
        }

        public Factory(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
