/*
 * Immutable row of the SkuDetailsDb table with six nullable text columns. equals and hashCode
 * cover all six fields with null-aware comparison. Entities read back by SkuDetailsQuery therefore
 * compare equal to ones built from the same SkuDetails values.
 */
package app.billing.db;

import java.util.Objects;

public final class SkuDetailsEntity {
   public final String sku;
   public final String type;
   public final String price;
   public final String title;
   public final String description;
   public final String originalJson;

   public SkuDetailsEntity(String sku, String type, String price, String title, String description, String originalJson) {
      this.sku = sku;
      this.type = type;
      this.price = price;
      this.title = title;
      this.description = description;
      this.originalJson = originalJson;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof SkuDetailsEntity) {
            SkuDetailsEntity entity = (SkuDetailsEntity) other;
            if (Objects.equals(this.sku, entity.sku) && Objects.equals(this.type, entity.type) && Objects.equals(this.price, entity.price) && Objects.equals(this.title, entity.title) && Objects.equals(this.description, entity.description) && Objects.equals(this.originalJson, entity.originalJson)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      // Each field's hash is added and then multiplied by 31, with null counting as 0. With only
      // sku set, the result is sku.hashCode() times 31 to the fifth power, wrapping on int
      // overflow.
      int result = (sku != null ? sku.hashCode() : 0) * 31;
      result = (result + (type != null ? type.hashCode() : 0)) * 31;
      result = (result + (price != null ? price.hashCode() : 0)) * 31;
      result = (result + (title != null ? title.hashCode() : 0)) * 31;
      result = (result + (description != null ? description.hashCode() : 0)) * 31;
      return result + (originalJson != null ? originalJson.hashCode() : 0);
   }

   @Override
   public String toString() {
      // The label uses the table name SkuDetailsDb, not the class name.
      return "SkuDetailsDb(sku=" + this.sku + ", type=" + this.type + ", price=" + this.price + ", title=" + this.title + ", description=" + this.description + ", originalJson=" + this.originalJson + ")";
   }
}
