/*
 * Gives grid span sizes for a ranking list built from either a like-rank or a hot-rank entity,
 * picked by selector; data must be the matching type or the cast throws.
 */
package com.valtenix.smooth.ui.recommend;

import com.valtenix.smooth.model.resp.HotEntity;
import com.valtenix.smooth.model.resp.LikeEntity;

public final class RankAdapter extends androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup {
   public final int selector;
   public final Object data;

   public RankAdapter(Object data, int selector) {
      super();
      this.selector = selector;
      this.data = data;
   }

   // Header rows and empty lists take the full width of four spans
   @Override
   public final int getSpanSize(int position) {
      switch (selector) {
         case 0:
            // For example, with a non-empty list position 3 gets 1 span and position 0 gets 4,
            // while an empty list gives 4 at every position.
            return !((LikeEntity) data).getLikeRanks().isEmpty() && position != 0 ? 1 : 4;
         default:
            return !((HotEntity) data).getHotRanks().isEmpty() && position != 0 ? 1 : 4;
      }
   }
}
