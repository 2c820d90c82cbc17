/*
 * Shows the discover screen's category row: up to five categories as option buttons, plus a "more"
 * button when the list holds more than five. RecyclerView creates each row view through
 * createOptionHolder and fills it through bindOptionButton. getItemCount caps the row at six
 * entries, so position 5, when it exists, is the "more" button. Tapping a category starts
 * CategoryActivity with that Category as the "category" extra. Tapping "more" starts
 * CategoryActivity with no extra.
 */
package com.tornerio.app.phone.ui.discover;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tornerio.app.core.models.Category;
import com.tornerio.app.exlib.button.OptionButton;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.category.CategoryActivity;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryViewHolder> {
    /**
     * Supplies the context, resources and startActivity for every button, so it must be attached
     * whenever views are created or bound.
     */
    final DiscoverFragment fragment;
    private List<Category> categories;

    public CategoryAdapter(DiscoverFragment fragment, List<Category> categories) {
        this.fragment = fragment;
        this.categories = categories;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is passed along unused, because every row is the same kind of OptionButton.
        return createOptionHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        bindOptionButton(holder, position);
    }

    public CategoryViewHolder createOptionHolder(ViewGroup parent, int viewType) {
        // Each holder wraps a fresh OptionButton built from the fragment's context, so that
        // context must be available at creation time.
        OptionButton optionButton = new OptionButton(fragment.getContext());
        return new CategoryViewHolder(this, optionButton);
    }

    public void bindOptionButton(CategoryViewHolder holderHolder, final int position) {
        if (holderHolder.itemView instanceof OptionButton) {
            ((OptionButton) holderHolder.itemView).setTextColor(fragment.getResources().getColor(R.color.grayish_brown));
            holderHolder.itemView.setBackground(fragment.getResources().getDrawable(R.drawable.selector_rounded_transparent_line_gray));
            // Positions 0 to 4 show categories. With 8 categories getItemCount is 6, so position 5
            // falls to the else branch and shows "more". With 3 categories, only positions 0 to 2
            // are ever bound.
            if (position < 5) {
                ((OptionButton) holderHolder.itemView).setText(categories.get(position).title);
                // The Category travels on the view's tag, so the click listener reads whatever
                // category is bound when the tap happens.
                holderHolder.itemView.setTag(categories.get(position));

                holderHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getTag() instanceof Category) {
//                            open the tapped category
                            Intent intent = new Intent(fragment.getContext(), CategoryActivity.class);
                            intent.putExtra("category", (Category) v.getTag());
                            fragment.startActivity(intent);
                        }
                    }
                });
            } else {
                ((OptionButton) holderHolder.itemView).setText(R.string.all_more_dot);
                holderHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
//                        jump to all categories
                        fragment.startActivity(new Intent(fragment.getContext(), CategoryActivity.class));
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Worked cases: 8 categories gives 6 (five plus "more"), exactly 5 gives 5 with no "more"
        // button, and 0 gives an empty row.
        return categories.size() > 5 ? 6 : categories.size();
    }
}
