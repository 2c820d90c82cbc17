/*
 * Fills a discover-wall list item: title, description, follow button, divider, three follower
 * avatars and a grid of media images. initViews binds the views from the layout and builds the
 * grid in code as two rows of square image cells, with the column count read from an integer
 * resource. The cells and avatars are handed out as lists so callers can load images into them.
 * Clicks are bound to the title, description, cells or a single avatar through the setters.
 */
package com.tornerio.app.exlib.composited.wall;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.app.exlib.DensityUtils;
import com.tornerio.app.exlib.DimenResources;
import com.tornerio.app.exlib.ELibsLog;
import com.tornerio.app.exlib.IntegerResources;
import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;
import com.tornerio.app.exlib.button.FollowButton;

import java.util.ArrayList;
import java.util.List;

/**
 * ClassName: DiscoverWallItemView
 * @Description: 发现墙
 *
 */
public class DiscoverWallItemView extends WallView {
	private final static String TAG = ELibsLog.getLogTag(DiscoverWallItemView.class);

	private GridLayout mediaGridLayout;
	private List<ImageView> followUserImages;
	private List<ImageView> mediaImages;

	public DiscoverWallItemView(Context context) {
		super(context);
	}

	@Override
	protected int getLayout() {
		return LayoutRes.item_discover_walls;
	}

	@Override
	protected void initViews() {
		setBackgroundColor(Color.WHITE);
		
		// title, description, follow and divider are inherited fields, assigned here from this
		// layout.
		title = (TextView) findViewById(ResourceIds.id_wall_title);
		description = (TextView) findViewById(ResourceIds.id_wall_description);
		mediaGridLayout = (GridLayout) findViewById(ResourceIds.wall_media_grid_layout);
		// Default margins are off, so only the margins set on each cell below create gaps.
		mediaGridLayout.setUseDefaultMargins(false);
		follow = (FollowButton) findViewById(ResourceIds.id_wall_follow);

		int columns = getResources().getInteger(
				IntegerResources.media_image_columns);
		
		mediaImages = new ArrayList<ImageView>();
		
		// Creates columns*2 cells. col wraps to 0 and row moves to 1 once col reaches columns, so
		// with 3 columns i=0..5 fills (0,0),(0,1),(0,2),(1,0),(1,1),(1,2).
		for (int i = 0, row = 0, col = 0; i<columns*2; i++, col++) {
			// 此处根据列数和i的大小计算出应该渲染的image矩阵
			if (col == columns) {
				row++;
				col = 0;
			}
			ImageView cellImage = new ImageView(getContext());
			cellImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			cellImage.setBackgroundColor(Color.rgb(248, 248, 248));
			GridLayout.LayoutParams cellParams = new GridLayout.LayoutParams();
			// Splits the width that remains after both side margins and the (columns-1) gaps,
			// giving square cells. For example, a 1080px screen, 30px side margin, 6px gap and 3
			// columns give (1080-60-12)/3 = 336px.
			cellParams.width = cellParams.height = (int) (DensityUtils.getScreenWidth(getContext())
							- getResources().getDimensionPixelSize(DimenResources.discover_wall_item_media_grid_horizontal_margin) * 2
							- getResources().getDimension(DimenResources.discover_wall_item_media_grid_cells_margin) * (columns-1))
						/ columns;
			// col is always below columns here, so every cell except the last one in its row gets
			// a right-hand gap.
			if (col % columns != (columns-1)) {
				cellParams.rightMargin = (int) getResources().getDimension(DimenResources.discover_wall_item_media_grid_cells_margin);
			}
			// Only first-row cells get a bottom margin, which puts a single gap between the two
			// rows.
			if (row == 0) {
				cellParams.bottomMargin = (int) getResources().getDimension(DimenResources.discover_wall_item_media_grid_cells_margin);
			}
			cellParams.setGravity(Gravity.CENTER);
			cellParams.columnSpec = GridLayout.spec(col);
			cellParams.rowSpec = GridLayout.spec(row);
			cellImage.setLayoutParams(cellParams);

			mediaGridLayout.addView(cellImage);
			
			mediaImages.add(cellImage);
		}
		
		ImageView iv1 = (ImageView) findViewById(ResourceIds.id_wall_follow_user_1);
		ImageView iv2 = (ImageView) findViewById(ResourceIds.id_wall_follow_user_2);
		ImageView iv3 = (ImageView) findViewById(ResourceIds.id_wall_follow_user_3);
		followUserImages = new ArrayList<ImageView>();
		followUserImages.add(iv1);
		followUserImages.add(iv2);
		followUserImages.add(iv3);
		
		divider = (View) findViewById(ResourceIds.id_wall_divider);
	}
	
	/**
	 * Returns the cells in creation order, row by row, so index i is row i/columns and column
	 * i%columns.
	 */
	public List<ImageView> getWallMediaGridLayout() {
		return mediaImages;
	}
	
	public List<ImageView> getWallFollowUserImage() {
		return followUserImages;
	}
	
	@Override
	public void setWallClick(OnClickListener listener) {
		title.setOnClickListener(listener);
		description.setOnClickListener(listener);
	}
	
	@Override
	public void setWallUri(Uri uri) {
		// A null uri leaves any earlier tags on the title and description in place.
		if (uri != null) {
			title.setTag(uri);
			description.setTag(uri);
		}
	}
	
	public void clearMediaImages() {
		// Casts every child of the grid to ImageView and removes its image, leaving the cells and
		// their layout in place.
		for (int i = 0; i < mediaGridLayout.getChildCount(); i++) {
			((ImageView) mediaGridLayout.getChildAt(i)).setImageDrawable(null);
		}
	}
	
	public void setMediaImageCLick(OnClickListener listener) {
		for (int i = 0; i < mediaGridLayout.getChildCount(); i++) {
			((ImageView) mediaGridLayout.getChildAt(i)).setOnClickListener(listener);
		}
	}
	
	public void setFollowUserClick(OnClickListener listener, int which) {
		// which indexes the three avatars in the order of ids 1, 2, 3; a value outside 0 to 2
		// throws IndexOutOfBoundsException.
		followUserImages.get(which).setOnClickListener(listener);
	}
}
