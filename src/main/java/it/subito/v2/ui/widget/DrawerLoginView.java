/*
 * Drawer header that swaps between a logged-out panel with login and register buttons and a
 * logged-in panel greeting the user. When logged in, tapping the header toggles the host
 * activity's navigation view between a user-account menu and a listing menu, and flips an arrow
 * icon to match. The userMenuShown flag decides which menu the next toggle inflates, and every
 * toggle flips it. The view must live in an Activity that contains the navigation view, because
 * the menu is reached through the context.
 */
package it.subito.v2.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import it.subito.R;
import it.subito.activities.LoginActivity;
import it.subito.activities.RegisterActivity;

public class DrawerLoginView extends FrameLayout {

    private FrameLayout loggedOutLayout;

    private FrameLayout loggedInLayout;

    private TextView emailText;

    private ImageView arrowImage;

    /**
     * True means the next toggleMenu inflates the user-account menu; after that toggle it becomes
     * false, so it holds the opposite of the menu last inflated.
     */
    private boolean userMenuShown = false;

    private NavigationView navigationView;

    public DrawerLoginView(Context context) {
        super(context);
        initViews();
    }

    public DrawerLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DrawerLoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflates the header content with this view as parent, so the layouts found below are
        // children of this frame.
        View view = inflater.inflate(R.layout.navigation_view_header_content, this);

        loggedOutLayout = (FrameLayout) view.findViewById(R.id.drawer_header_layout_not_logged);
        loggedInLayout = (FrameLayout) view.findViewById(R.id.drawer_header_layout_logged);
        emailText = (TextView) loggedInLayout.findViewById(R.id.drawer_header_item_email);
        arrowImage = (ImageView) loggedInLayout.findViewById(R.id.drawer_header_menu_button_arrow);

        loggedOutLayout.setVisibility(VISIBLE);
        loggedInLayout.setVisibility(GONE);

        bindLoginButtons();
        // Starts true, so the first header tap after login shows the user-account menu.
        userMenuShown = true;
    }

    public void setLoggedIn(boolean logged, String name) {
        if (logged) {
            loggedOutLayout.setVisibility(GONE);
            loggedInLayout.setVisibility(VISIBLE);
            emailText.setText(getContext().getString(R.string.drawer_header_hello, name));

            // Only the click handler is bound here; the menu and the flag are left as they are.
            bindLoggedInClick();
        } else {
            loggedOutLayout.setVisibility(VISIBLE);
            loggedInLayout.setVisibility(GONE);
            // Forcing false makes the following toggleMenu inflate the listing menu with the down
            // arrow, after which the flag flips back to true.
            userMenuShown = false;
            toggleMenu();
            bindLoginButtons();
        }
    }

    private void bindLoggedInClick() {
        loggedInLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleMenu();
            }
        });
    }

    private void bindLoginButtons() {
        Button loginButton = (Button) loggedOutLayout.findViewById(R.id.drawer_header_item_login);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLogin();
            }
        });
        Button registerButton = (Button) loggedOutLayout.findViewById(R.id.drawer_header_item_signup);
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRegister();
            }
        });
    }

    private void toggleMenu() {
        // Looked up on each call through the context, which must be an Activity holding
        // R.id.navigation_view; any other kind of context fails the cast.
        navigationView = (NavigationView) ((Activity)getContext()).findViewById(R.id.navigation_view);
        // Clearing first stops the inflated menu from adding to the items already there.
        navigationView.getMenu().clear();
        updateMenu();
        userMenuShown = !userMenuShown;
    }

    private void updateMenu() {
        if (userMenuShown) {
            navigationView.inflateMenu(R.menu.navigation_view_user_account);
            arrowImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_action_menu_arrow_up_white));
        } else {
            navigationView.inflateMenu(R.menu.navigation_view_listing);
            arrowImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_action_menu_arrow_down_white));
        }
    }

    private void openRegister() {
        Intent registerIntent = new Intent(getContext(), RegisterActivity.class);
        getContext().startActivity(registerIntent);
    }

    private void openLogin() {
        Intent loginIntent = new Intent(getContext(), LoginActivity.class);
        getContext().startActivity(loginIntent);
    }

    public void showMenuIfHidden() {
        // Toggles only when the flag is false, that is when the user-account menu was the last one
        // inflated; the toggle then switches back to the listing menu.
        if (!userMenuShown) {
            toggleMenu();
        }
    }

}
