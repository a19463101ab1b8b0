/*
 * Error body holding a message, a code and a list of validation error strings.
 */
package com.syvazo.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ValidationError {

    public String message;
    public String code;

    @SerializedName("validation_errors")
    public List<String> validationErrors;

    /**
     * Case-insensitive substring test: with ["Email has already been taken"], passing "already
     * BEEN" returns true; a null or empty list returns false.
     */
    public boolean containsValidationError(String error) {
        if (validationErrors != null && !validationErrors.isEmpty()) {
            for (String validationError : validationErrors) {
                if (validationError.toLowerCase().contains(error.toLowerCase()))
                    return true;
            }
        }

        return false;
    }


}
