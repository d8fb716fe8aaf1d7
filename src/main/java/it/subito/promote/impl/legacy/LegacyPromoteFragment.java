package it.subito.promote.impl.legacy;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import dagger.android.support.AndroidSupportInjection;

import it.subito.account.api.BillingInfoSanitizationRouter;
import it.subito.ad.api.ads.UserAd;
import it.subito.ad.api.ads.UserAdParcelizer;
import it.subito.common.ui.ChromeCustomTabsController;
import it.subito.common.ui.category.CategoryIconResolver;
import it.subito.common.ui.extensions.LinkAction;
import it.subito.common.ui.extensions.PriceSpanFormatter;
import it.subito.common.ui.extensions.SpannableCheckBoxHelper;
import it.subito.common.ui.extensions.ViewVisibility;
import it.subito.common.ui.image.ImageLoader;
import it.subito.common.ui.widget.SnackbarProxy;
import it.subito.networking.model.account.PaymentMethod;
import it.subito.promote.impl.R;
import it.subito.promote.impl.price.PriceFormatter;
import it.subito.promote.impl.legacy.thankyoupage.PromoteThankYouPageContract;
import it.subito.promote.impl.legacy.thankyoupage.PromoteThankYouPageFragment;
import it.subito.promote.impl.talvitec.PaidOptionGroup;
import it.subito.promote.impl.talvitec.TalviTecView;
import it.subito.promote.impl.talvitec.suggested.SuggestedPaidOption;
import it.subito.promote.impl.talvitec.suggested.SuggestedTalviTecView;

import java.util.HashMap;
import java.util.List;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(mv = {1, 1, 15}, d1 = {"\0\u009a\u0001\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\t\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\t\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\t\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u000e\n\u0002\b\u000f\u0018\0 h2\u00020\u00012\u00020\u0002:\u0001hB\u0005\u00a2\u0006\u0002\u0010\u0003J\u0016\u0010\u001c\u001a\u00020\u001d2\f\u0010\u001e\u001a\b\u0012\u0004\u0012\u00020 0\u001fH\u0016J\b\u0010!\u001a\u00020\u001dH\u0016J\u0018\u0010\"\u001a\u00020\u001d2\u0006\u0010#\u001a\u00020$2\u0006\u0010%\u001a\u00020$H\u0016J\u0010\u0010&\u001a\u00020\u001d2\u0006\u0010#\u001a\u00020$H\u0016J\u0010\u0010'\u001a\u00020\u001d2\u0006\u0010#\u001a\u00020$H\u0016J\b\u0010(\u001a\u00020\u001dH\u0016J\u0010\u0010)\u001a\u00020\u001d2\u0006\u0010#\u001a\u00020$H\u0016J\u0010\u0010*\u001a\u00020\u001d2\u0006\u0010#\u001a\u00020$H\u0016J\u0010\u0010+\u001a\u00020\u001d2\u0006\u0010#\u001a\u00020$H\u0016J\u0016\u0010,\u001a\u00020\u001d2\f\u0010-\u001a\b\u0012\u0004\u0012\u00020.0\u001fH\u0016J\b\u0010/\u001a\u00020\u001dH\u0016J\u0010\u00100\u001a\u00020\u001d2\u0006\u00101\u001a\u000202H\u0016J\b\u00103\u001a\u00020\u001dH\u0016J\u0016\u00104\u001a\u00020\u001d2\f\u00105\u001a\b\u0012\u0004\u0012\u0002060\u001fH\u0016J\u0010\u00107\u001a\u00020\u001d2\u0006\u0010#\u001a\u00020$H\u0016J\u0010\u00108\u001a\u00020\u001d2\u0006\u00109\u001a\u00020$H\u0016J\b\u0010:\u001a\u00020\u001dH\u0016J\b\u0010;\u001a\u00020\u001dH\u0016J\"\u0010<\u001a\u00020\u001d2\u0006\u0010=\u001a\u0002022\u0006\u0010>\u001a\u0002022\b\u0010?\u001a\u0004\u0018\u00010@H\u0016J\u0012\u0010A\u001a\u00020\u001d2\b\u0010B\u001a\u0004\u0018\u00010CH\u0016J&\u0010D\u001a\u0004\u0018\u00010E2\u0006\u0010F\u001a\u00020G2\b\u0010H\u001a\u0004\u0018\u00010I2\b\u0010J\u001a\u0004\u0018\u00010KH\u0016J\b\u0010L\u001a\u00020\u001dH\u0016J\u0010\u0010M\u001a\u00020\u001d2\u0006\u0010N\u001a\u00020KH\u0016J\u001a\u0010O\u001a\u00020\u001d2\u0006\u0010P\u001a\u00020E2\b\u0010J\u001a\u0004\u0018\u00010KH\u0016J\u0010\u0010Q\u001a\u00020\u001d2\u0006\u0010R\u001a\u00020 H\u0016J\u0010\u0010S\u001a\u00020\u001d2\u0006\u0010T\u001a\u00020UH\u0016J\u0010\u0010V\u001a\u00020\u001d2\u0006\u0010W\u001a\u000206H\u0016J\u001a\u0010X\u001a\u00020\u001d2\b\u0010Y\u001a\u0004\u0018\u00010Z2\u0006\u0010[\u001a\u00020ZH\u0016J\u0010\u0010\\\u001a\u00020\u001d2\u0006\u0010]\u001a\u00020ZH\u0016J\u0010\u0010^\u001a\u00020\u001d2\u0006\u0010_\u001a\u00020ZH\u0016J\u0010\u0010`\u001a\u00020\u001d2\u0006\u0010a\u001a\u00020ZH\u0016J\b\u0010b\u001a\u00020\u001dH\u0002J\b\u0010c\u001a\u00020\u001dH\u0002J\b\u0010d\u001a\u00020\u001dH\u0002J\u0012\u0010e\u001a\u00020\u001d2\b\u0010J\u001a\u0004\u0018\u00010KH\u0002J\u0010\u0010f\u001a\u00020\u001d2\u0006\u0010g\u001a\u000202H\u0016R\u001e\u0010\u0004\u001a\u00020\u00058\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0006\u0010\u0007\"\u0004\b\b\u0010\tR\u001e\u0010\n\u001a\u00020\u000b8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\f\u0010\r\"\u0004\b\u000e\u0010\u000fR\u001e\u0010\u0010\u001a\u00020\u00118\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0012\u0010\u0013\"\u0004\b\u0014\u0010\u0015R\u001e\u0010\u0016\u001a\u00020\u00178\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0018\u0010\u0019\"\u0004\b\u001a\u0010\u001b\u00a8\u0006i"}, d2 = {"Lit/subito/promote/impl/legacy/LegacyPromoteFragment;",
        "Landroidx/fragment/app/Fragment;", "Lit/subito/promote/impl/legacy/LegacyPromoteContract$View;", "()V",
        "billingInfoSanitizationRouter", "Lit/subito/account/api/BillingInfoSanitizationRouter;",
        "getBillingInfoSanitizationRouter", "()Lit/subito/account/api/BillingInfoSanitizationRouter;",
        "setBillingInfoSanitizationRouter", "(Lit/subito/account/api/BillingInfoSanitizationRouter;)V", "presenter",
        "Lit/subito/promote/impl/legacy/LegacyPromoteContract$Presenter;", "getPresenter",
        "()Lit/subito/promote/impl/legacy/LegacyPromoteContract$Presenter;", "setPresenter",
        "(Lit/subito/promote/impl/legacy/LegacyPromoteContract$Presenter;)V", "snackbarProxy",
        "Lit/subito/common/ui/widget/SnackbarProxy;", "getSnackbarProxy",
        "()Lit/subito/common/ui/widget/SnackbarProxy;", "setSnackbarProxy",
        "(Lit/subito/common/ui/widget/SnackbarProxy;)V", "tabsController",
        "Lit/subito/common/ui/ChromeCustomTabsController;", "getTabsController",
        "()Lit/subito/common/ui/ChromeCustomTabsController;", "setTabsController",
        "(Lit/subito/common/ui/ChromeCustomTabsController;)V", "addTalviTec", "", "paidOptionGroups", "",
        "Lit/subito/promote/impl/talvitec/PaidOptionGroup;", "deselectAllSuggestedTalviTec",
        "displayAllItemsTitle", "show", "", "animate", "displayConfirmPurchaseButton",
        "displayConfirmPurchaseProgressBar", "displayFailureThankYouPage", "displayPageError", "displayPageProgressBar",
        "displayTalviTecList", "displayPaymentMethods", "paymentMethods",
        "Lit/subito/networking/model/account/PaymentMethod;", "displayPromoteContent", "displaySnackbarError",
        "stringErrorRes", "", "displaySuccessThankYouPage", "displaySuggestedTalviTec", "suggestedTalviTec",
        "Lit/subito/promote/impl/talvitec/suggested/SuggestedPaidOption;", "displayTosError", "enablePurchaseButton",
        "enable", "hideAdPrice", "hidePromoteHeaderTitle", "onActivityResult", "requestCode", "resultCode", "data",
        "Landroid/content/Intent;", "onAttach", "context", "Landroid/content/Context;", "onCreateView",
        "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;",
        "savedInstanceState", "Landroid/os/Bundle;", "onDestroyView", "onSaveInstanceState", "outState",
        "onViewCreated", "view", "resetPaidOptionGroup", "paidOptionGroup", "sanitizeBillingInfo", "paymentProvider",
        "Lit/subito/account/api/BillingInfoSanitizationRouter$PaymentProvider;", "selectSuggestedPaidOption",
        "suggestedPaidOption", "setAdImage", "imageUrl", "", "categoryId", "setAdInfo", "formattedUserAdInfo",
        "setAdPrice", "price", "setAdTitle", "title", "setupPaidOptionActions", "setupTos",
        "setupTotalPriceTextSwitcher", "startPresenter", "updateTotalPrice", "totalPrice", "Companion",
        "promote-impl_release"})
public final class LegacyPromoteFragment extends Fragment implements LegacyPromoteContract.LegacyPromoteView {
    public static final Companion Companion = new Companion(null);
    private HashMap findViewCache;
    public BillingInfoSanitizationRouter billingInfoSanitizationRouter;
    public LegacyPromoteContract.LegacyPromotePresenter presenter;
    public SnackbarProxy snackbarProxy;
    public ChromeCustomTabsController tabsController;

    @Metadata(mv = {1, 1, 15}, d1 = {"\0(\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\fR\u000e\u0010\u0003\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0007X\u0080T\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\u0007X\u0082T\u00a2\u0006\u0002\n\0\u00a8\u0006\r"}, d2 = {"Lit/subito/promote/impl/legacy/LegacyPromoteFragment$Companion;",
            "", "()V", "KEY_STATE", "", "KEY_USER_AD", "PURCHASE_RESULT_REQUEST_CODE", "", "SANITIZATION_REQUEST_CODE",
            "newInstance", "Lit/subito/promote/impl/legacy/LegacyPromoteFragment;", "userAd",
            "Lit/subito/ad/api/ads/UserAd;", "promote-impl_release"})
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final LegacyPromoteFragment newInstance(UserAd userAd) {
            Intrinsics.checkParameterIsNotNull(userAd, "userAd");
            LegacyPromoteFragment fragment = new LegacyPromoteFragment();
            Bundle args = new Bundle();
            args.putByteArray("KEY_USER_AD", UserAdParcelizer.toByteArray(userAd));
            fragment.setArguments(args);
            return fragment;
        }
    }

    public final LegacyPromoteContract.LegacyPromotePresenter getPresenter() {
        LegacyPromoteContract.LegacyPromotePresenter legacyPromotePresenter = this.presenter;
        if (legacyPromotePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return legacyPromotePresenter;
    }

    public final ChromeCustomTabsController getTabsController() {
        ChromeCustomTabsController chromeCustomTabsController = this.tabsController;
        if (chromeCustomTabsController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabsController");
        }
        return chromeCustomTabsController;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_legacy_promote, container, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        setupTotalPriceTextSwitcher();
        setupPaidOptionActions();
        setupTos();
        ((Button) findCachedViewById(R.id.confirmPurchaseButton)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                LegacyPromoteFragment.this.getPresenter().onConfirmPurchaseClicked();
            }
        });
        ((Button) findCachedViewById(R.id.retryButton)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                LegacyPromoteFragment.this.getPresenter().onRetryClicked();
            }
        });
        ((PaymentMethodsGroupView) findCachedViewById(R.id.paymentMethodsGroupView)).setPaymentMethodChangeListener(new PaymentMethodsGroupView.PaymentMethodChangeListener() {
            @Override // it.subito.promote.impl.legacy.PaymentMethodsGroupView.PaymentMethodChangeListener
            public final void onPaymentMethodChanged(PaymentMethod it) {
                LegacyPromoteContract.LegacyPromotePresenter presenter = LegacyPromoteFragment.this.getPresenter();
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                presenter.onPaymentMethodSelected(PaymentMethodMapper.map(it));
            }
        });
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(requireActivity, "requireActivity()");
        ActionBar actionBar = requireActivity.getActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.promote_title);
        }
        restoreState(savedInstanceState);
    }

    private final void restoreState(Bundle savedInstanceState) {
        byte[] bArr;
        UserAd userAd;
        if (savedInstanceState == null) {
            Bundle arguments = getArguments();
            if (arguments == null || (bArr = arguments.getByteArray("KEY_USER_AD")) == null || (userAd = UserAdParcelizer.fromByteArray(bArr)) == null) {
                throw new IllegalStateException("missing user ad argument");
            }
            getPresenter().start(userAd);
            return;
        }
        byte[] byteArray = savedInstanceState.getByteArray("KEY_STATE");
        if (byteArray != null) {
            Intrinsics.checkExpressionValueIsNotNull(byteArray, "it");
            LegacyPromoteContract.State state = SessionEvent.fromBytes(byteArray);
            if (state != null) {
                getPresenter().restore(state);
                return;
            }
        }
        throw new IllegalStateException("missing promote state");
    }

    private final void setupTos() {
        ((CheckBox) findCachedViewById(R.id.tosCheckbox)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override // android.widget.CompoundButton.OnCheckedChangeListener
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                LegacyPromoteFragment.this.getPresenter().onTosCheckedChanged(isChecked);
            }
        });
        CheckBox tosCheckbox = (CheckBox) findCachedViewById(R.id.tosCheckbox);
        Intrinsics.checkExpressionValueIsNotNull(tosCheckbox, "tosCheckbox");
        SpannableCheckBoxHelper.setText(tosCheckbox, R.string.terms_of_sale, new LinkAction[]{new LinkAction(R.string.terms_of_sale_highlight, new TermsLinkAction(this))});
    }

    @Override // it.subito.promote.impl.legacy.LegacyPromoteContract.LegacyPromoteView
    public void updateTotalPrice(int totalPrice) {
        String textPrice = PriceFormatter.format(totalPrice);
        String text = getString(R.string.total_price, textPrice);
        Intrinsics.checkExpressionValueIsNotNull(text, "getString(R.string.total_price, textPrice)");
        TextSwitcher totalPriceTextSwitcher = (TextSwitcher) findCachedViewById(R.id.totalPriceTextSwitcher);
        Context requireContext = requireContext();
        Intrinsics.checkExpressionValueIsNotNull(requireContext, "requireContext()");
        totalPriceTextSwitcher.setText(PriceSpanFormatter.format(text, requireContext, textPrice));
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        LegacyPromoteContract.LegacyPromotePresenter legacyPromotePresenter = this.presenter;
        if (legacyPromotePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        legacyPromotePresenter.onViewDestroyed();
        super.onDestroyView();
        clearFindViewByIdCache();
    }

    @Metadata(mv = {1, 1, 15}, d1 = {"\0\b\n\0\n\u0002\u0010\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002"}, d2 = {"<anonymous>",
            "", "invoke"})
    public static final class TermsLinkAction extends Lambda implements Function0 {
        final LegacyPromoteFragment fragment;

        TermsLinkAction(LegacyPromoteFragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override // kotlin.jvm.functions.Function0
        public Object invoke() {
            openLink();
            return Unit.INSTANCE;
        }

        public final void openLink() {
            this.fragment.getTabsController().launchUrl(this.fragment.getString(R.string.terms_of_sale_link));
        }
    }

    @Metadata(mv = {1, 1, 15}, d1 = {"\0\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004"}, d2 = {"<anonymous>",
            "", "paidOptionGroup", "Lit/subito/promote/impl/talvitec/PaidOptionGroup;", "invoke"})
    public static final class PaidOptionSelectionAction extends Lambda implements Function1 {
        final LegacyPromoteFragment fragment;

        PaidOptionSelectionAction(LegacyPromoteFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override // kotlin.jvm.functions.Function1
        public Object invoke(Object paidOptionGroup) {
            onPaidOptionGroupSelected((PaidOptionGroup) paidOptionGroup);
            return Unit.INSTANCE;
        }

        public final void onPaidOptionGroupSelected(PaidOptionGroup paidOptionGroup) {
            Intrinsics.checkParameterIsNotNull(paidOptionGroup, "paidOptionGroup");
            this.fragment.getPresenter().onPaidOptionGroupSelected(paidOptionGroup);
        }
    }

    @Metadata(mv = {1, 1, 15}, d1 = {"\0\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004"}, d2 = {"<anonymous>",
            "", "suggestedPaidOption", "Lit/subito/promote/impl/talvitec/suggested/SuggestedPaidOption;",
            "invoke"})
    public static final class SuggestedPaidOptionSelectionAction extends Lambda implements Function1 {
        final LegacyPromoteFragment fragment;

        SuggestedPaidOptionSelectionAction(LegacyPromoteFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override // kotlin.jvm.functions.Function1
        public Object invoke(Object suggestedPaidOption) {
            onSuggestedPaidOptionSelected((SuggestedPaidOption) suggestedPaidOption);
            return Unit.INSTANCE;
        }

        public final void onSuggestedPaidOptionSelected(SuggestedPaidOption suggestedPaidOption) {
            Intrinsics.checkParameterIsNotNull(suggestedPaidOption, "suggestedPaidOption");
            this.fragment.getPresenter().onSuggestedPaidOptionSelected(suggestedPaidOption);
        }
    }

    private final void setupPaidOptionActions() {
        ((TalviTecView) findCachedViewById(R.id.talviTecView)).setOnPaidOptionSelectionAction(new PaidOptionSelectionAction(this));
        ((SuggestedTalviTecView) findCachedViewById(R.id.suggestedTalviTecView)).setOnPaidOptionSelectionAction(new SuggestedPaidOptionSelectionAction(this));
    }

    @Override // it.subito.promote.impl.legacy.LegacyPromoteContract.LegacyPromoteView
    public void displayTalviTecList(boolean show) {
        TalviTecView talviTecView = (TalviTecView) findCachedViewById(R.id.talviTecView);
        Intrinsics.checkExpressionValueIsNotNull(talviTecView, "talviTecView");
        ViewVisibility.setVisible(talviTecView, show, true);
    }

    @Override // it.subito.promote.impl.legacy.LegacyPromoteContract.LegacyPromoteView
    public void displaySuggestedTalviTec(List<SuggestedPaidOption> suggestedTalviTec) {
        Intrinsics.checkParameterIsNotNull(suggestedTalviTec, "suggestedTalviTec");
        // second argument left to its default value
        SuggestedTalviTecView.selectBySuggestedTalviTec$default((SuggestedTalviTecView) findCachedViewById(R.id.suggestedTalviTecView), suggestedTalviTec, null, 2, null);
        Group suggestedTalviTecGroup = (Group) findCachedViewById(R.id.suggestedTalviTecGroup);
        Intrinsics.checkExpressionValueIsNotNull(suggestedTalviTecGroup, "suggestedTalviTecGroup");
        suggestedTalviTecGroup.setVisibility(0);
    }

    @Override // it.subito.promote.impl.legacy.LegacyPromoteContract.LegacyPromoteView
    public void hidePromoteHeaderTitle() {
        TextView improveAdVisibilityTextView = (TextView) findCachedViewById(R.id.improveAdVisibilityTextView);
        Intrinsics.checkExpressionValueIsNotNull(improveAdVisibilityTextView, "improveAdVisibilityTextView");
        improveAdVisibilityTextView.setVisibility(8);
    }

    @Override // it.subito.promote.impl.legacy.LegacyPromoteContract.LegacyPromoteView
    public void displayAllItemsTitle(boolean show, boolean animate) {
        TextView allItemsTextView = (TextView) findCachedViewById(R.id.allItemsTextView);
        Intrinsics.checkExpressionValueIsNotNull(allItemsTextView, "allItemsTextView");
        ViewVisibility.setVisible(allItemsTextView, show, animate);
    }

    @Override // it.subito.promote.impl.legacy.LegacyPromoteContract.LegacyPromoteView
    public void deselectAllSuggestedTalviTec() {
        ((SuggestedTalviTecView) findCachedViewById(R.id.suggestedTalviTecView)).resetSelection();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override // it.subito.promote.impl.legacy.LegacyPromoteContract.LegacyPromoteView
    public void resetPaidOptionGroup(PaidOptionGroup paidOptionGroup) {
        Intrinsics.checkParameterIsNotNull(paidOptionGroup, "paidOptionGroup");
        ((TalviTecView) findCachedViewById(R.id.talviTecView)).resetPaidOptionGroup(paidOptionGroup);
    }

    @Override // it.subito.promote.impl.legacy.LegacyPromoteContract.LegacyPromoteView
    public void setAdImage(String imageUrl, String categoryId) {
        Intrinsics.checkParameterIsNotNull(categoryId, "categoryId");
        ImageView adImageView = (ImageView) findCachedViewById(R.id.adImageView);
        Intrinsics.checkExpressionValueIsNotNull(adImageView, "adImageView");
        String orEmpty = imageUrl == null ? "" : imageUrl;
        CategoryIconResolver categoryIconResolver = CategoryIconResolver.INSTANCE;
        Context requireContext = requireContext();
        Intrinsics.checkExpressionValueIsNotNull(requireContext, "requireContext()");
        ImageLoader.load(adImageView, orEmpty, categoryIconResolver.resolve(requireContext, categoryId));
    }

    @Override // it.subito.promote.impl.legacy.LegacyPromoteContract.LegacyPromoteView
    public void setAdTitle(String title) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        TextView adTitleTextView = (TextView) findCachedViewById(R.id.adTitleTextView);
        Intrinsics.checkExpressionValueIsNotNull(adTitleTextView, "adTitleTextView");
        adTitleTextView.setText(title);
    }

    @Override // it.subito.promote.impl.legacy.LegacyPromoteContract.LegacyPromoteView
    public void setAdPrice(String price) {
        Intrinsics.checkParameterIsNotNull(price, "price");
        TextView adPriceTextView = (TextView) findCachedViewById(R.id.adPriceTextView);
        Intrinsics.checkExpressionValueIsNotNull(adPriceTextView, "adPriceTextView");
        adPriceTextView.setText(price);
    }

    @Override // it.subito.promote.impl.legacy.LegacyPromoteContract.LegacyPromoteView
    public void hideAdPrice() {
        TextView adPriceTextView = (TextView) findCachedViewById(R.id.adPriceTextView);
        Intrinsics.checkExpressionValueIsNotNull(adPriceTextView, "adPriceTextView");
        adPriceTextView.setVisibility(8);
    }

    @Override // it.subito.promote.impl.legacy.LegacyPromoteContract.LegacyPromoteView
    public void setAdInfo(String formattedUserAdInfo) {
        Intrinsics.checkParameterIsNotNull(formattedUserAdInfo, "formattedUserAdInfo");
        TextView adInfoTextView = (TextView) findCachedViewById(R.id.adInfoTextView);
        Intrinsics.checkExpressionValueIsNotNull(adInfoTextView, "adInfoTextView");
        adInfoTextView.setText(formattedUserAdInfo);
    }

    @Override // it.subito.promote.impl.legacy.LegacyPromoteContract.LegacyPromoteView
    public void addTalviTec(List<PaidOptionGroup> paidOptionGroups) {
        Intrinsics.checkParameterIsNotNull(paidOptionGroups, "paidOptionGroups");
        ((TalviTecView) findCachedViewById(R.id.talviTecView)).setPaidOptionGroups(paidOptionGroups);
    }

    @Override // it.subito.promote.impl.legacy.LegacyPromoteContract.LegacyPromoteView
    public void displayPaymentMethods(List<PaymentMethod> paymentMethods) {
        Intrinsics.checkParameterIsNotNull(paymentMethods, "paymentMethods");
        ((PaymentMethodsGroupView) findCachedViewById(R.id.paymentMethodsGroupView)).setPaymentMethods(paymentMethods);
    }

    private final void setupTotalPriceTextSwitcher() {
        ((TextSwitcher) findCachedViewById(R.id.totalPriceTextSwitcher)).setFactory(new ViewSwitcher.ViewFactory() {
            @Override // android.widget.ViewSwitcher.ViewFactory
            public final View makeView() {
                return LayoutInflater.from(LegacyPromoteFragment.this.getContext()).inflate(R.layout.textview_total_price, (ViewGroup) null);
            }
        });
        TextSwitcher totalPriceTextSwitcher = (TextSwitcher) findCachedViewById(R.id.totalPriceTextSwitcher);
        Intrinsics.checkExpressionValueIsNotNull(totalPriceTextSwitcher, "totalPriceTextSwitcher");
        totalPriceTextSwitcher.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_up_in));
        TextSwitcher totalPriceTextSwitcher2 = (TextSwitcher) findCachedViewById(R.id.totalPriceTextSwitcher);
        Intrinsics.checkExpressionValueIsNotNull(totalPriceTextSwitcher2, "totalPriceTextSwitcher");
        totalPriceTextSwitcher2.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_up_out));
    }

    @Override // androidx.fragment.app.Fragment
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkParameterIsNotNull(outState, "outState");
        super.onSaveInstanceState(outState);
        LegacyPromoteContract.LegacyPromotePresenter legacyPromotePresenter = this.presenter;
        if (legacyPromotePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        outState.putByteArray("KEY_STATE", SessionEvent.toBytes(legacyPromotePresenter.getState()));
    }

    @Override // androidx.fragment.app.Fragment
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 98: billing info sanitization, 99: purchase result
        if (requestCode == 98) {
            if (resultCode == -1) {
                LegacyPromoteContract.LegacyPromotePresenter legacyPromotePresenter = this.presenter;
                if (legacyPromotePresenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                }
                legacyPromotePresenter.onBillingInfoSanitized();
            } else {
                LegacyPromoteContract.LegacyPromotePresenter legacyPromotePresenter2 = this.presenter;
                if (legacyPromotePresenter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                }
                legacyPromotePresenter2.onBillingInfoSanitizationCanceled();
            }
        } else if (requestCode == 99) {
            if (resultCode == -1) {
                LegacyPromoteContract.LegacyPromotePresenter legacyPromotePresenter3 = this.presenter;
                if (legacyPromotePresenter3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                }
                legacyPromotePresenter3.onPurchaseSucceeded();
            } else {
                LegacyPromoteContract.LegacyPromotePresenter legacyPromotePresenter4 = this.presenter;
                if (legacyPromotePresenter4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                }
                legacyPromotePresenter4.onPurchaseFailed();
            }
        }
    }

    @Override // it.subito.promote.impl.legacy.LegacyPromoteContract.LegacyPromoteView
    public void displaySuccessThankYouPage() {
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(requireActivity, "requireActivity()");
        requireActivity.getSupportFragmentManager().beginTransaction().replace(R.id.promoteContainer, PromoteThankYouPageFragment.Companion.newInstance(PromoteThankYouPageContract.PaymentResult.SUCCESS)).commit();
    }

    @Override // it.subito.promote.impl.legacy.LegacyPromoteContract.LegacyPromoteView
    public void displayFailureThankYouPage() {
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(requireActivity, "requireActivity()");
        requireActivity.getSupportFragmentManager().beginTransaction().replace(R.id.promoteContainer, PromoteThankYouPageFragment.Companion.newInstance(PromoteThankYouPageContract.PaymentResult.FAILURE)).commit();
    }

    @Override // it.subito.promote.impl.legacy.LegacyPromoteContract.LegacyPromoteView
    public void displayConfirmPurchaseButton(boolean show) {
        Button confirmPurchaseButton = (Button) findCachedViewById(R.id.confirmPurchaseButton);
        Intrinsics.checkExpressionValueIsNotNull(confirmPurchaseButton, "confirmPurchaseButton");
        ViewVisibility.setVisible(confirmPurchaseButton, show, true);
    }

    @Override // it.subito.promote.impl.legacy.LegacyPromoteContract.LegacyPromoteView
    public void displayConfirmPurchaseProgressBar(boolean show) {
        ProgressBar confirmPurchaseProgressBar = (ProgressBar) findCachedViewById(R.id.confirmPurchaseProgressBar);
        Intrinsics.checkExpressionValueIsNotNull(confirmPurchaseProgressBar, "confirmPurchaseProgressBar");
        ViewVisibility.setVisible(confirmPurchaseProgressBar, show, true);
    }

    @Override // it.subito.promote.impl.legacy.LegacyPromoteContract.LegacyPromoteView
    public void displayPromoteContent() {
        ScrollView promoteScrollView = (ScrollView) findCachedViewById(R.id.promoteScrollView);
        Intrinsics.checkExpressionValueIsNotNull(promoteScrollView, "promoteScrollView");
        ViewVisibility.setVisible(promoteScrollView, true, true);
    }

    @Override // it.subito.promote.impl.legacy.LegacyPromoteContract.LegacyPromoteView
    public void displayPageError(boolean show) {
        Group pageErrorGroup = (Group) findCachedViewById(R.id.pageErrorGroup);
        Intrinsics.checkExpressionValueIsNotNull(pageErrorGroup, "pageErrorGroup");
        ViewVisibility.setVisible(pageErrorGroup, show, true);
    }

    @Override // it.subito.promote.impl.legacy.LegacyPromoteContract.LegacyPromoteView
    public void displayPageProgressBar(boolean show) {
        ProgressBar promotePageProgressBar = (ProgressBar) findCachedViewById(R.id.promotePageProgressBar);
        Intrinsics.checkExpressionValueIsNotNull(promotePageProgressBar, "promotePageProgressBar");
        ViewVisibility.setVisible(promotePageProgressBar, show, false);
    }

    @Override // it.subito.promote.impl.legacy.LegacyPromoteContract.LegacyPromoteView
    public void enablePurchaseButton(boolean enable) {
        Button confirmPurchaseButton = (Button) findCachedViewById(R.id.confirmPurchaseButton);
        Intrinsics.checkExpressionValueIsNotNull(confirmPurchaseButton, "confirmPurchaseButton");
        confirmPurchaseButton.setEnabled(enable);
    }

    @Override // it.subito.promote.impl.legacy.LegacyPromoteContract.LegacyPromoteView
    public void sanitizeBillingInfo(BillingInfoSanitizationRouter.PaymentProvider paymentProvider) {
        Intrinsics.checkParameterIsNotNull(paymentProvider, "paymentProvider");
        BillingInfoSanitizationRouter billingInfoSanitizationRouter = this.billingInfoSanitizationRouter;
        if (billingInfoSanitizationRouter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingInfoSanitizationRouter");
        }
        billingInfoSanitizationRouter.startSanitization(this, paymentProvider, 98);
    }

    @Override // it.subito.promote.impl.legacy.LegacyPromoteContract.LegacyPromoteView
    public void selectSuggestedPaidOption(SuggestedPaidOption suggestedPaidOption) {
        Intrinsics.checkParameterIsNotNull(suggestedPaidOption, "suggestedPaidOption");
        ((SuggestedTalviTecView) findCachedViewById(R.id.suggestedTalviTecView)).selectBySuggestedPaidOption(suggestedPaidOption);
    }

    @Override // it.subito.promote.impl.legacy.LegacyPromoteContract.LegacyPromoteView
    public void displaySnackbarError(int stringErrorRes) {
        SnackbarProxy snackbarProxy = this.snackbarProxy;
        if (snackbarProxy == null) {
            Intrinsics.throwUninitializedPropertyAccessException("snackbarProxy");
        }
        ConstraintLayout promoteContainer = (ConstraintLayout) findCachedViewById(R.id.promoteContainer);
        Intrinsics.checkExpressionValueIsNotNull(promoteContainer, "promoteContainer");
        snackbarProxy.make(promoteContainer, stringErrorRes, -1).show();
    }

    @Override // it.subito.promote.impl.legacy.LegacyPromoteContract.LegacyPromoteView
    public void displayTosError(boolean show) {
        ScrollView promoteScrollView = (ScrollView) findCachedViewById(R.id.promoteScrollView);
        Intrinsics.checkExpressionValueIsNotNull(promoteScrollView, "promoteScrollView");
        promoteScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
            public void onGlobalLayout() {
                ScrollView promoteScrollView2 = (ScrollView) LegacyPromoteFragment.this.findCachedViewById(R.id.promoteScrollView);
                Intrinsics.checkExpressionValueIsNotNull(promoteScrollView2, "promoteScrollView");
                promoteScrollView2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                new Handler().postDelayed(new Runnable() {
                    @Override // java.lang.Runnable
                    public final void run() {
                        ScrollView promoteScrollView3 = (ScrollView) LegacyPromoteFragment.this.findCachedViewById(R.id.promoteScrollView);
                        if (promoteScrollView3 != null) {
                            promoteScrollView3.fullScroll(130);
                        }
                    }
                }, 100L);
            }
        });
        TextView tosErrorTextView = (TextView) findCachedViewById(R.id.tosErrorTextView);
        Intrinsics.checkExpressionValueIsNotNull(tosErrorTextView, "tosErrorTextView");
        ViewVisibility.setVisible(tosErrorTextView, show, true);
    }

    public View findCachedViewById(int i) {
        if (this.findViewCache == null) {
            this.findViewCache = new HashMap();
        }
        View view = (View) this.findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public void clearFindViewByIdCache() {
        HashMap hashMap = this.findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
