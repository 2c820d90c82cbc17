/*
 * Fills a product post's price line from doubles and a currency code through one shared format
 * string, and exposes the buy button's visibility and click listener. The code is stored, not
 * applied, so prices set before it keep the old code until they are set again. The original price
 * is drawn struck through from construction on.
 */
package com.tornerio.app.exlib.composited.post;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerio.app.exlib.ELibsLog;
import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;
import com.tornerio.app.exlib.StringResources;

/**
 * Price line of a product post: the price, the struck-through original price and a buy button.
 */
public class PostBuyInfoSegment extends LinearLayout {
    private static final String TAG = ELibsLog.getLogTag(PostBuyInfoSegment.class);
    TextView priceView;
    TextView discountPriceView;
    TextView buyButton;
    String currencyCode = "";

    public PostBuyInfoSegment(Context context) {
        this(context, null);
    }

    public PostBuyInfoSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(LayoutRes.segment_post_buy_info, this, true);
        priceView = (TextView) findViewById(ResourceIds.segment_post_buy_info_price);
        discountPriceView = (TextView) findViewById(ResourceIds.segment_post_buy_info_discount_price);
        buyButton = (TextView) findViewById(ResourceIds.segment_post_buy_info_buy_button);
        // OR keeps the view's existing paint flags and adds strike-through; assigning the flag
        // alone would clear the others.
        discountPriceView.setPaintFlags(discountPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Used by the price setters that follow, so it must be set first.
     */
    public void setPriceCurrencyCode(String code) {
        // Null becomes "" so the format never prints the word null. Example: code "EUR" and price
        // 12.5 go into the format as its first and second arguments.
        currencyCode = code == null ? "" : code;
    }

    public void setPrice(double price) {
        priceView.setText(getContext().getString(StringResources.product_price_format, currencyCode, price));
    }

    /**
     * A price of 0 or less hides the line.
     */
    public void setDiscountPrice(double price) {
        // The text is set even for a price of 0 or less, so the hidden view still holds a
        // formatted value.
        discountPriceView.setText(getContext().getString(StringResources.product_price_format, currencyCode, price));
        discountPriceView.setVisibility(price > 0 ? VISIBLE : GONE);
    }

    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE.
     */
    public void setBuyButtonVisibility(int visibility) {
        buyButton.setVisibility(visibility);
    }

    public void setOnBuyButtonClick(OnClickListener listener) {
        buyButton.setOnClickListener(listener);
    }
}
