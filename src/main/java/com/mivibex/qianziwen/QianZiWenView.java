/*
 * Custom layout that inflates a page of 32 text cells in 8 rows of 4, a title and punctuation
 * views, applies a font loaded from assets, and fills the cells one page at a time. The
 * constructor caches the cells in textViews in row order, text11 through text84. Both showPage and
 * TextScaleLayoutListener index into that array. The listener also reads and updates baseHeight to
 * rescale sizes whenever the view height changes.
 */
package com.mivibex.qianziwen;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class QianZiWenView extends RelativeLayout {

	/**
	 * Height the current text sizes were set for; the layout listener scales by new height divided
	 * by this value and then stores the new height.
	 */
	int baseHeight = 754;
	Context context = null;
	TextView[] textViews = new TextView[32];
	TextView titleView = null;

	public QianZiWenView(Context context) {
		this(context, null);
	}

	public QianZiWenView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.qianziwen_view, this, true);
		titleView = (TextView)findViewById(R.id.textTitle);
		this.context = context;
		
		Typeface tf = null;
		
		// If the font asset cannot be loaded, the error is printed and the default typeface is
		// used instead.
		try
		{
			tf = Typeface.createFromAsset(this.context.getAssets(), this.context.getString(R.string.font_file));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		if (tf == null)
		{
			tf = Typeface.DEFAULT;
		}
		
		titleView.setTypeface(tf);
		
		int j = 0;
		for (int i = 1; i <= 8; i++)
		{
			for (int k = 1; k <= 4; k++)
			{
				TextView v = (TextView)findViewById(ResourceLookup.findIdByName(context, "text" + i + k));
				textViews[j] = v;
				// Only cells in rows 2, 4, 6 and 8 get the asset font; the odd rows keep the
				// layout's typeface.
				if (i % 2 == 0)
				{
					v.setTypeface(tf);
				}
				j++;
			}
		}

		// pun1 to pun4, which follow each group of 8 cells, get the same font.
		for (int i = 1; i <= 4; i++)
		{
			TextView v = (TextView)findViewById(ResourceLookup.findIdByName(context, "pun" + i));
			v.setTypeface(tf);
		}
		
		this.getViewTreeObserver().addOnGlobalLayoutListener(new TextScaleLayoutListener(this));
	}
	
	/**
	 * Needs page_texts with at least page_size * 2 entries and page_size at most 16. For example,
	 * page_size 8 fills cells 0–15 and shows pun1 and pun2, then clears cells 16–31 and hides pun3
	 * and pun4.
	 */
	public final void showPage(String[] page_texts, String title, int page_size) {
		
		for (int i = 0; i < page_size * 2; i++)
		{
			textViews[i].setText(page_texts[i]);
			// Indexes 7, 15, 23 and 31 close a group of 8 cells, so pun number (i + 1) / 8 belongs
			// after that group.
			if ((i + 1) % 8 == 0)
			{
				View punView = this.findViewById(ResourceLookup.findIdByName(context, "pun" + ((i + 1) / 8)));
				if (punView != null)
				{
					punView.setVisibility(View.VISIBLE);
				}
			}
		}
		if (page_size * 2 < 32)
		{
			for (int i = page_size * 2; i < 32; i++)
			{
				textViews[i].setText("");
				if ((i + 1) % 8 == 0)
				{
					View punView = this.findViewById(ResourceLookup.findIdByName(context, "pun" + ((i + 1) / 8)));
					if (punView != null)
					{
						punView.setVisibility(View.INVISIBLE);
					}
				}
			}
		}
		
		titleView.setText(String.format(this.getResources().getString(R.string.content_title), title));
	}
}
