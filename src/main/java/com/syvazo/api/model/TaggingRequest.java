/*
 * Request body nesting one Tagging, giving {"tagging":{"tag":"..."}} from field names.
 */
package com.syvazo.api.model;

public class TaggingRequest {

    public Tagging tagging;

}
