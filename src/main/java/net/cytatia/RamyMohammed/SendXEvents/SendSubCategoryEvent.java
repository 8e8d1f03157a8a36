/*
 * Carries the SubCategories reply that SubCategoriesManager posts after a successful fetch,
 * keeping a null body as null.
 */
package net.cytatia.RamyMohammed.SendXEvents;

import net.cytatia.RamyMohammed.model.SubCategories;

public class SendSubCategoryEvent {

    private SubCategories subCategories;


    public SendSubCategoryEvent(SubCategories subCategories) {
        this.subCategories = subCategories;
    }

    public SubCategories getSubCategories() {
        return subCategories;
    }

}
