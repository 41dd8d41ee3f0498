/*
 * Layout callback that rescales a QianZiWenView whenever its height changes. It multiplies the
 * current title, punctuation and cell text sizes, the table's left margin and the odd rows' top
 * margins by the ratio of new height to old. It then stores the new height in view.baseHeight, so
 * later layout passes at the same height change nothing.
 */
package com.mivibex.qianziwen;

import android.util.TypedValue;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

final class TextScaleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final QianZiWenView view;
	
	TextScaleLayoutListener(QianZiWenView view)
	{
		this.view = view;
	}
	

	@Override
	public final void onGlobalLayout() {
		int height = view.getHeight();
		// A zero baseHeight skips scaling, which also avoids dividing by zero.
		if (view.baseHeight != height && view.baseHeight != 0)
		{
			// Example: a base of 754 and a height of 1131 give 1.5, so a 40 px title becomes 60
			// px.
			float scale = (float) (1.0 * height / view.baseHeight);
			view.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.titleView.getTextSize() * scale);
			// adjust the left margin of the table
			TableLayout textTable = (TableLayout)view.findViewById(R.id.text_table);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)textTable.getLayoutParams();
			params.leftMargin = (int)(params.leftMargin * scale);
			textTable.setLayoutParams(params);
			int j = 0;
			for (int i = 1; i <= 8; i++)
			{
				// The null check skips any pun id that resolves to no view.
				TextView pun = (TextView)view.findViewById(ResourceLookup.findIdByName(view.context, "pun" + i));
				if (pun != null)
				{
					pun.setTextSize(TypedValue.COMPLEX_UNIT_PX, pun.getTextSize() * scale);
				}
				// Only table_row1, 3, 5 and 7 get a scaled top margin.
				if (i % 2 == 1)
				{
					TableRow tableRow = (TableRow)view.findViewById(ResourceLookup.findIdByName(view.context, "table_row" + i));
					TableLayout.LayoutParams tableRowParams = (TableLayout.LayoutParams)tableRow.getLayoutParams();		
					tableRowParams.topMargin = (int)(tableRowParams.topMargin * scale);
					tableRow.setLayoutParams(tableRowParams);
				}
				
				for (int k = 1; k <= 4; k++)
				{
					// j walks textViews in the constructor's row order, 4 cells per row, covering
					// all 32.
					view.textViews[j].setTextSize(TypedValue.COMPLEX_UNIT_PX, view.textViews[j].getTextSize() * scale);
					j++;
				}
			}
			// Storing the height makes the next pass compare against it; without this, every
			// layout pass would scale the sizes again.
			view.baseHeight = height;
		}
	}

}
