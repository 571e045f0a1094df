/*
 * Presents an object's display format as a translatable property. The stored value is a serial
 * pattern. getValue turns it into a locale-specific format string and setValue turns such a string
 * back, both through the document's FormatConverter and chosen by the object's data type. Numeric,
 * date and date-time objects are a custom type with a type name, while other data types are plain
 * strings passed through unchanged.
 */
package com.torvevia.transmgr.unv.internal;

import com.torvevia.transmgr.unv.FormatConverter;
import com.torvevia.xi.sdk.localisation.FormatBuilder;
import com.torvevia.xi.sdk.universe.XIBOObject;
import com.torvevia.xi.sdk.universe.XIDataType;
import com.torvevia.xi.sdk.universe.format.DataFormat;
import com.torvevia.xi.sdk.universe.format.DisplayFormat;
import com.torvevia.xi.sdk.universe.format.NumberFormat;
import com.sap.translation.core.doc.ITMgrCustomProertyInfo;
import com.sap.translation.core.doc.PropertyType;

import java.util.Locale;

public class ObjectFormatPropertyInfo extends DefaultPropertyInfo implements ITMgrCustomProertyInfo {

	private final String BO_NUMBER_FORMAT = "BOBJ_NUMBER_FORMAT";
	private final String BO_DATE_FORMAT = "BOBJ_DATE_FORMAT";

	/**
	 * Always passes true for localized, whatever flag the caller had.
	 */
	public ObjectFormatPropertyInfo(int propertyId, DefaultTypeInfo typeInfo) {
		super(propertyId, typeInfo, true);
	}

	@Override
	protected String getOriginalValue(Object entity) {
		// Only number formats have an original value, serialized by FormatBuilder; date formats,
		// other formats and objects without a format give null.
		DisplayFormat format = ((XIBOObject) entity).getFormat();

		DataFormat dataFormat = (format == null) ? null : format.getDataFormat();

		if (dataFormat instanceof NumberFormat) {
			NumberFormat numberFormat = (NumberFormat) dataFormat;
			return FormatBuilder.getFmtLibSerialPattern(numberFormat);
		} else {
			return null;
		}
	}

	@Override
	public PropertyType getType(Object entity) {
		XIBOObject object = (XIBOObject) entity;
		XIDataType dataType = object.getDataType();
		PropertyType propertyType;

		switch (dataType) {
		case NUMERIC:
		case DATE:
		case DATE_TIME:
			propertyType = PropertyType.CUSTOM;
			break;

		default:
			propertyType = PropertyType.STRING;
		}

		return propertyType;
	}

	@Override
	public String getValue(Object entity, Locale locale) {
		FormatConverter converter = getDocument().getFormatConverter();
		// A null locale falls back to the document's source locale, so the converter always has a
		// locale set.
		converter.setLocale((locale == null) ? getDocument().getSourceLocale() : locale);

		XIBOObject object = (XIBOObject) entity;
		String serialValue = super.getValue(entity, locale);
		String formatValue = null;

		// A null stored value is returned as null without conversion.
		if (serialValue != null) {
			XIDataType dataType = object.getDataType();

			switch (dataType) {
			case NUMERIC:
				formatValue = converter.numberSerialToFmt(serialValue);
				break;

			case DATE:
			case DATE_TIME:
				formatValue = converter.dateSerialToFmt(serialValue);
				break;

			default:
				formatValue = serialValue;
			}
		}

		return formatValue;
	}

	@Override
	public void setValue(Object entity, Locale locale, String value) {
		FormatConverter converter = getDocument().getFormatConverter();
		// As in getValue, a null locale falls back to the document's source locale.
		converter.setLocale((locale == null) ? getDocument().getSourceLocale() : locale);

		XIBOObject object = (XIBOObject) entity;
		XIDataType dataType = object.getDataType();
		String serialValue;

		switch (dataType) {
		case NUMERIC:
			serialValue = converter.numberFmtToSerial(value);
			break;

		case DATE:
		case DATE_TIME:
			serialValue = converter.dateFmtToSerial(value);
			break;

		default:
			serialValue = value;
		}

		// The base class stores the serial form, which getValue later converts back.
		super.setValue(entity, locale, serialValue);
	}

	@Override
	public String getCustomTypeName(Object entity) {
		String retValue = null;

		XIBOObject object = (XIBOObject) entity;
		XIDataType dataType = object.getDataType();
		switch (dataType) {
		case NUMERIC:
			retValue = BO_NUMBER_FORMAT;
			break;

		case DATE:
		case DATE_TIME:
			retValue = BO_DATE_FORMAT;
			break;

		default:
			retValue = null;
		}

		return retValue;
	}
}
