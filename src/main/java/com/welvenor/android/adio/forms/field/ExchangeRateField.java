/*
 * Describes a form element that carries labels, an exchange rate and VAT settings, filled from
 * JSON by Gson through the keys named in @SerializedName. Instances travel between Android
 * components as Parcels. writeToParcel appends this class's fields after the superclass data, and
 * the protected Parcel constructor reads them back in that same order. CREATOR exposes that
 * constructor to the framework. The getters and setters only store and return values; nothing here
 * converts amounts or computes VAT.
 */
package com.welvenor.android.adio.forms.field;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welvenor.android.adio.forms.filter.FormElement;

public class ExchangeRateField extends FormElement {
	@SerializedName("label")
	private String label;
	@SerializedName("labelCheckbox")
	private String labelCheckbox;
	@SerializedName("labelExchangeRate")
	private String labelExchangeRate;
	@SerializedName("labelExchangedAmount")
	private String labelExchangedAmount;
	@SerializedName("labelNetto")
	private String labelNetto;
	@SerializedName("labelVAT")
	private String labelVAT;
	@SerializedName("labelCurrency")
	private String labelCurrency;
	@SerializedName("exchangeRate")
	private float exchangeRate;
	@SerializedName("vat")
	private boolean vat;
	@SerializedName("vatRate")
	private float vatRate;

	public ExchangeRateField() {
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setLabelCheckbox(String labelCheckbox) {
		this.labelCheckbox = labelCheckbox;
	}

	public String getLabelCheckbox() {
		return labelCheckbox;
	}

	public void setLabelExchangeRate(String labelExchangeRate) {
		this.labelExchangeRate = labelExchangeRate;
	}

	public String getLabelExchangeRate() {
		return labelExchangeRate;
	}

	public void setLabelExchangedAmount(String labelExchangedAmount) {
		this.labelExchangedAmount = labelExchangedAmount;
	}

	public String getLabelExchangedAmount() {
		return labelExchangedAmount;
	}

	public void setLabelNetto(String labelNetto) {
		this.labelNetto = labelNetto;
	}

	public String getLabelNetto() {
		return labelNetto;
	}

	public void setLabelVAT(String labelVAT) {
		this.labelVAT = labelVAT;
	}

	public String getLabelVAT() {
		return labelVAT;
	}

	public void setLabelCurrency(String labelCurrency) {
		this.labelCurrency = labelCurrency;
	}

	public String getLabelCurrency() {
		return labelCurrency;
	}

	public void setExchangeRate(float exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	public float getExchangeRate() {
		return exchangeRate;
	}

	public boolean isVat() {
		return vat;
	}

	public float getVatRate() {
		return vatRate;
	}

	public void setVatRate(float vatRate) {
		this.vatRate = vatRate;
	}

	/**
	 * Writes the superclass data, seven labels, exchangeRate, the vat byte and vatRate. The Parcel
	 * constructor reads the same sequence, so changes to one side must be made to both.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.label);
		dest.writeString(this.labelCheckbox);
		dest.writeString(this.labelExchangeRate);
		dest.writeString(this.labelExchangedAmount);
		dest.writeString(this.labelNetto);
		dest.writeString(this.labelVAT);
		dest.writeString(this.labelCurrency);
		dest.writeFloat(this.exchangeRate);
		// The flag is stored as one byte, 1 for true and 0 for false, which matches the == 1 check
		// in the Parcel constructor.
		dest.writeByte((byte) (this.vat ? 1 : 0));
		dest.writeFloat(this.vatRate);
	}

	protected ExchangeRateField(Parcel in) {
		// The superclass must consume its own data first, otherwise every read below would start
		// at the wrong position in the Parcel.
		super(in);
		this.label = in.readString();
		this.labelCheckbox = in.readString();
		this.labelExchangeRate = in.readString();
		this.labelExchangedAmount = in.readString();
		this.labelNetto = in.readString();
		this.labelVAT = in.readString();
		this.labelCurrency = in.readString();
		this.exchangeRate = in.readFloat();
		// Only a byte of exactly 1 yields true, which is what writeToParcel writes for a set flag.
		this.vat = in.readByte() == 1;
		this.vatRate = in.readFloat();
	}

	/**
	 * Android rebuilds instances through this static field: createFromParcel delegates to the
	 * protected constructor, and newArray supplies typed arrays when arrays of this class are
	 * unparcelled.
	 */
	public static final Parcelable.Creator<ExchangeRateField> CREATOR = new Parcelable.Creator<ExchangeRateField>() {
		public ExchangeRateField createFromParcel(Parcel source) {
			return new ExchangeRateField(source);
		}

		public ExchangeRateField[] newArray(int size) {
			return new ExchangeRateField[size];
		}
	};
}
