// Stand-in for SectionParameters of SectionedRecyclerViewAdapter
// (io.github.luizgrp.sectionedrecyclerviewadapter), which is not served here.
package io.github.luizgrp.sectionedrecyclerviewadapter;

/**
 * The layouts of a section: its items and, optionally, its header.
 */
public final class SectionParameters {

    final Integer itemResourceId;
    final Integer headerResourceId;

    private SectionParameters(Builder builder) {
        this.itemResourceId = builder.itemResourceId;
        this.headerResourceId = builder.headerResourceId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        private Integer itemResourceId;
        private Integer headerResourceId;

        public Builder() {
        }

        public Builder(int itemResourceId) {
            this.itemResourceId = itemResourceId;
        }

        public Builder itemResourceId(int itemResourceId) {
            this.itemResourceId = itemResourceId;
            return this;
        }

        public Builder headerResourceId(int headerResourceId) {
            this.headerResourceId = headerResourceId;
            return this;
        }

        /**
         * @throws IllegalArgumentException when no item layout was given
         */
        public SectionParameters build() {
            if (itemResourceId == null) {
                throw new IllegalArgumentException("itemResourceId is required");
            }
            return new SectionParameters(this);
        }
    }
}
