/*
 * Holds a contact's two number parts, first and last name and a verify flag, all mapped to
 * same-named JSON properties. Both directions go through Gson reflection: toJsonTree serializes
 * this object to text and reparses it into a tree, and the factory returns the object Gson builds
 * from the element.
 */
package com.welvenor.android.adio.forms.adapters2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

/**
 * Phone contact with the phone number split into two parts.
 *
 */
public class PhoneContact implements FormElement {
    @SerializedName("numberPart1")
    private String numberPart1;

    @SerializedName("numberPart2")
    private String numberPart2;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    /**
     * Primitive, so an absent "verify" key reads as false, whereas an absent string field reads as
     * null.
     */
    @SerializedName("verify")
    private boolean verify;

    public PhoneContact() {
        // No argument constructor needed for deserialisation with Gson
    }

    public PhoneContact(final String myNumberPart1, final String myNumberPart2, final String firstName,
        final String lastName, final boolean verify
    ) {
        // The number parts are stored as given, with no splitting or validation here.
        numberPart1 = myNumberPart1;
        numberPart2 = myNumberPart2;
        this.firstName = firstName;
        this.lastName = lastName;
        this.verify = verify;
    }

    public String getNumberPart1() {
        return numberPart1;
    }

    public String getNumberPart2() {
        return numberPart2;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public boolean getVerify() {
        return verify;
    }

    @Override
    public JsonElement toJsonTree(final Gson gson) {
        return new JsonParser().parse(gson.toJson(this));
    }

    public static FormElementFactory factory() {
        return new PhoneContactFactory();
    }

    private static class PhoneContactFactory extends FormElementFactory {
        @Override
        public FormElement create(final Gson gson, final JsonElement json) {
            // Whatever Gson produces, including defaults for missing keys, is returned unchanged.
            final PhoneContact phoneContact = gson.fromJson(json, PhoneContact.class);

            return phoneContact;
        }
    }
}
