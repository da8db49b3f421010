/*
 * Shows a purchase history as rows of date, order number, amount and a fixed invoice label. The
 * purchases field must be set before the list is laid out, since its size is read without a null
 * check.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanix.android.R;
import com.caldanix.android.models.PurchaseHistoryListModel;

import java.util.List;

import app.utils.AppUtils;

public final class PurchaseHistoryAdapter extends RecyclerView.Adapter {
    public List<PurchaseHistoryListModel> purchases;

    public final class PurchaseViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText;
        public TextView orderNoText;
        public TextView priceText;
        public TextView invoiceText;

        public PurchaseViewHolder(@NonNull View view) {
            super(view);
        }
    }

    @Override
    public int getItemCount() {
        return this.purchases.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.purchased_history_view, viewGroup, false);
        // Each view is cached on the holder here, so binding avoids repeated lookups.
        PurchaseViewHolder purchaseViewHolder = new PurchaseViewHolder(viewInflate);
        purchaseViewHolder.dateText = (TextView) viewInflate.findViewById(R.id.txt_purchase_date);
        purchaseViewHolder.orderNoText = (TextView) viewInflate.findViewById(R.id.txt_order_no);
        purchaseViewHolder.priceText = (TextView) viewInflate.findViewById(R.id.txt_purchased_price);
        purchaseViewHolder.invoiceText = (TextView) viewInflate.findViewById(R.id.purchased_invoice);
        return purchaseViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        PurchaseViewHolder purchaseViewHolder = (PurchaseViewHolder) holder;
        PurchaseHistoryListModel purchaseHistoryListModel = this.purchases.get(i);
        // A null entry is skipped, which leaves a recycled row with the previous purchase's text.
        if (purchaseHistoryListModel != null) {
            // AppUtils.formatDate turns the creation time into display text.
            purchaseViewHolder.dateText.setText(AppUtils.formatDate(purchaseHistoryListModel.getCreatedAt()));
            purchaseViewHolder.orderNoText.setText(purchaseHistoryListModel.getOrderNo());
            // The amount is appended to the rupee sign by string concatenation, so an amount of
            // 499 shows as ₹499.
            purchaseViewHolder.priceText.setText("₹" + purchaseHistoryListModel.getAmount());
            purchaseViewHolder.invoiceText.setText("Coming Soon");
        }
    }
}
