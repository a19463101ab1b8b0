/*
 * Request body nesting a TaggingList under tagging, giving {"tagging":{"tag":[...]}}.
 */
package com.syvazo.api.model;

import com.google.gson.annotations.SerializedName;

public class TaggingListRequest {

    @SerializedName("tagging")
    public TaggingList tagging;

}
