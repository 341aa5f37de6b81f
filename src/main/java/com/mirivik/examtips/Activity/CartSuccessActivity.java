/*
 * Shows the order confirmation after checkout. It displays the grand total passed as
 * "PayAmountTotal" followed by "/-", and sets the cart count to "0" whichever payment path opened
 * it. Both its button and the back key open the transactions list with the same extras. Guests are
 * sent to sign-in before the layout is inflated.
 */
package com.mirivik.examtips.Activity;

import Common.SessionManager;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirivik.examtips.R;

public class CartSuccessActivity extends AppBaseActivity {

    private TextView act_cart_success_amount;
    private LinearLayout act_cart_success_button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }

        if (!SessionManager.getInstance(this).isLoggedIn()) {
            Intent intent = new Intent(CartSuccessActivity.this, SigninActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        setContentView(R.layout.activity_cart_success);
        try {
            init_component();
            SessionManager.getInstance(this).setCartItem("0");
            init_events();
        } catch (Exception e1) {
            // Setup errors are reported under the "Cart Success" tag instead of crashing the
            // screen.
            ErrorReport("Cart Success", String.valueOf(e1.getMessage()).trim());
        }

    }

    private void init_component() {
        act_cart_success_button = findViewById(R.id.act_cart_success_button);
        act_cart_success_amount = findViewById(R.id.act_cart_success_amount);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // If the extra is missing, getString returns null and the text reads "null/-".
            String TotalAmount = bundle.getString("PayAmountTotal");
            act_cart_success_amount.setText(TotalAmount + "/-");
        }
    }

    private void init_events() {
        act_cart_success_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CartSuccessActivity.this, TransactionsActivity.class);
                Bundle bundle = new Bundle();
                // The button and onBackPressed send identical extras, so both routes open the
                // transactions list the same way.
                bundle.putString("BACK_FLAG", "NO");
                bundle.putString("ACT", "STORE");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(CartSuccessActivity.this, TransactionsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("BACK_FLAG", "NO");
        bundle.putString("ACT", "STORE");
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
