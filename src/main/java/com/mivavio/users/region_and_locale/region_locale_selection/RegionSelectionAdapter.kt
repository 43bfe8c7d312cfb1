/*
 * Lists every region-and-locale option it is given in a RecyclerView. Each row shows the option's
 * flag and display text, and the current choice is shown in bold. A tap on a row hands that row's
 * value to the listener passed in.
 */
package com.mivavio.users.region_and_locale.region_locale_selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.mivavio.users.R
import com.mivavio.users.region_and_locale.RegionWithLocale

class RegionSelectionAdapter(
  private val regionWithLocales : List<RegionWithLocale>,
  private val currentRegionWithLocale: RegionWithLocale?,
  private val regionSelectionItemClickListener: RegionSelectionItemClickListener
) : RecyclerView.Adapter<RegionSelectionAdapter.ViewHolder>() {

  override fun getItemCount() = regionWithLocales.size

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {

    val ctx = holder.itemView.context
    val regionWithLocale = regionWithLocales[position]

    holder.regionImage?.setImageResource(regionWithLocale.region.flagRes)
    holder.regionText?.text = regionWithLocale.getDisplayString(ctx)
    // Regular font is set on every bind because rows are reused. Without this, a recycled row
    // could keep the bold font from an earlier bind.
    holder.regionText?.typeface = ResourcesCompat.getFont(ctx, R.font.font_regular)

    if (regionWithLocale == currentRegionWithLocale) {
      holder.regionText?.typeface = ResourcesCompat.getFont(ctx, R.font.font_bold)
    }

    // The listener captures this row's value, so a click reports the item bound here rather than
    // looking up a position later.
    holder.itemView.setOnClickListener {
      regionSelectionItemClickListener.onRegionItemClicked(regionWithLocale)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.region_selection_item_view, parent, false)
    return ViewHolder(view)
  }

  class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Nullable lookups: if the layout lacks one of these ids, binding skips that view.
     */
    val regionText: TextView? = itemView.findViewById(R.id.region_item_tv)
    val regionImage: ImageView? = itemView.findViewById(R.id.region_item_iv)
  }
}
