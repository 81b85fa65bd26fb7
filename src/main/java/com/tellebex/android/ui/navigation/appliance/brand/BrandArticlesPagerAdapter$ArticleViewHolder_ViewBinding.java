/*
 * Looks up an article page's root, card, image, category, title and subtitle views by id and
 * stores them on ArticleViewHolder. unbind nulls all six fields and fails if the bindings were
 * already cleared.
 */
package com.tellebex.android.ui.navigation.appliance.brand;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellebex.android.R;

public class BrandArticlesPagerAdapter$ArticleViewHolder_ViewBinding implements Unbinder {
  private BrandArticlesPagerAdapter.ArticleViewHolder target;

  public BrandArticlesPagerAdapter$ArticleViewHolder_ViewBinding(
      BrandArticlesPagerAdapter.ArticleViewHolder target, View source) {
    this.target = target;

    // The root is stored as a plain View because it is only used as the click target for the page.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.categoryTextView = Utils.findRequiredViewAsType(source, R.id.category_text, "field 'categoryTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleTextView'", TextView.class);
    target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitle_text, "field 'subtitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    BrandArticlesPagerAdapter.ArticleViewHolder target = this.target;
    // Guards against a second unbind, since this.target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.cardView = null;
    target.imageView = null;
    target.categoryTextView = null;
    target.titleTextView = null;
    target.subtitleTextView = null;
  }
}
