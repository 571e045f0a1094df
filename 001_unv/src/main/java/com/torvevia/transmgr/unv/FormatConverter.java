/*
 * Converts number and date format patterns between a serialized form and a locale's human-readable
 * form by parsing one form into a shared BoFmtPattern token holder and printing it with the other
 * form's parser. The serial parsers do not depend on the locale. The readable-form parsers, the
 * BoSettings and the serial-to-readable caches live in one LocaleDependentData per java Locale,
 * built lazily and kept in a map. setLocale must be called before any conversion or factory
 * method, because they all read the current LocaleDependentData. Each call clears, refills and
 * reads the same numberPattern or datePattern object, so one conversion must finish before the
 * next starts.
 */
package com.torvevia.transmgr.unv;

import com.torvevia.i18n.fmtlib.BoDateFormat;
import com.torvevia.i18n.fmtlib.BoDatePatternString;
import com.torvevia.i18n.fmtlib.BoFmtPattern;
import com.torvevia.i18n.fmtlib.BoNumberFormat;
import com.torvevia.i18n.fmtlib.BoNumberPatternString;
import com.torvevia.i18n.fmtlib.BoSettings;
import com.torvevia.i18n.locale.BoLocale;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * This class is responsible for the conversion between the serialized format
 * and the human readble format
 */
public class FormatConverter {
	/** This formatter serialize date string pattern */
	 private BoDatePatternString serialDatePatternParser;
	 
	   /** This formatter serialize number string pattern */
	 private BoNumberPatternString serialNumberPatternParser;

	 
	/** number pattern used while parsing */
	 private BoFmtPattern numberPattern;
	
	/** date pattern used while parsing */
	 private BoFmtPattern datePattern;

	   /** locale dependent data given the locale */
	 private Map<Locale, LocaleDependentData> localeDependentDatas;
	 
	 /** current data given the locale */
	 private LocaleDependentData localeDependentData;
	 

	  /**
	   * Settings, pattern parsers and caches for one locale.
	   */
	  private class LocaleDependentData {
	        /**
	         * The BO locale resolved from the requested java Locale; every lazily created member
	         * below is derived from it.
	         */
	        private BoLocale boLocale;
	        
	        /** settings of the local version */
	        private BoSettings settings;

	        /** locale dependent date pattern */
	        private BoDatePatternString datePatternParser;
	        
	        /** locale dependent number pattern */
	        private BoNumberPatternString numberPatternParser;

	        /** Fast mapping between serialized number format and the string format*/
	        private Map<String, String> formatNumberCache;

	        /** Fast mapping between serialized date format and the string format*/
	        private Map<String, String> formatDateCache;
	        /**
	         * Only the locale is stored here; settings, parsers and caches are built on first use
	         * by the accessors.
	         */
	        public LocaleDependentData(BoLocale locale) {
	        	boLocale = locale;
	        	
	        }
	        
	  	  public BoLocale getBoLocale() {
	  	      return boLocale;
	  	  }


	  	  public BoSettings getSettings() {
	  		  // Built once on first request and reused until dispose() clears it.
	  		  if (settings == null) {
	  			  settings = BoSettings.createInstance(getBoLocale());
	  		  }
	  		  return settings;
	  	  }

	  		  public BoDatePatternString getDatePatternParser() {
	            if (datePatternParser == null) {
	                // The readable date parser is keyed only by the ISO language code, not the
	                // full locale, so locales sharing a language get parsers built from the same
	                // code.
	                datePatternParser = BoDatePatternString.createInstance(getBoLocale().getIsoLanguageCode());
	            }
	            return datePatternParser;
	          }
	          public BoNumberPatternString getNumberPatternParser() {
	            if (numberPatternParser == null) {
	              numberPatternParser = BoNumberPatternString.createInstance(getBoLocale().getIsoLanguageCode());
	            }
	            return numberPatternParser;
	          }

	          /**
	           * Returns null both when the cache map was never created and when the serial string
	           * has no entry; callers treat null as a cache miss.
	           */
	          public String getCachedDateFormat(String message) {
				return formatDateCache == null ? null : formatDateCache
						.get(message);
	          }

	          /**
	           * Creates the map on the first store and returns the stored string, so callers can
	           * assign and cache in one step.
	           */
	          public String putCachedDateFormat(String message,
					String fmtMessage) {
				if (formatDateCache == null) {
					formatDateCache = new HashMap<String, String>();
				}
				formatDateCache.put(message, fmtMessage);
				return fmtMessage;
	          }

	  		  public String getCachedNumberFormat(String message) {
				return formatNumberCache == null ? null : formatNumberCache
						.get(message);
	          }
	  		  public String putCachedNumberFormat(String message,
						String fmtMessage) {
					if (formatNumberCache == null) {
						formatNumberCache = new HashMap<String, String>();
					}
					formatNumberCache.put(message, fmtMessage);
					return fmtMessage;
				}
	          /**
	           * Drops settings, parsers and caches; the accessors rebuild them lazily, so the
	           * object stays usable after this call.
	           */
	          public void dispose() {
	        	  settings = null;
	        	  datePatternParser = null;
	        	  numberPatternParser = null;
	        	  if (formatNumberCache != null) {
	        		  formatNumberCache.clear();
	        		  formatNumberCache = null;
	        	  }
	        	  if (formatDateCache != null) {
	        		  formatDateCache.clear();
	        		  formatDateCache = null;
	        	  }
	          }

	  }

	    /**
	     * Release the current locale and dispose the data of all locales.
	     */
	    public void dispose()
	    {
	    	localeDependentData = null;
	    	// Entries stay in the map, so a later setLocale for the same locale reuses the
	    	// disposed object, which then rebuilds its members on demand.
	    	for (LocaleDependentData data: localeDependentDatas.values()) {
	    		data.dispose();
	    	}
	    }


	  {
		// Instance initializer: runs before any constructor body, so every FormatConverter starts
		// with the shared serial parsers, the two reusable patterns and an empty locale map.
		serialDatePatternParser = BoDatePatternString.createSerialInstance();
	    serialNumberPatternParser = BoNumberPatternString.createSerialInstance();
	    numberPattern = BoFmtPattern.createNumberInstance();
	    datePattern = BoFmtPattern.createDateInstance();
	    localeDependentDatas = new HashMap<Locale, LocaleDependentData>();
	  }
	  
	  /**
		 * Create a number format from a serialized pattern.
		 */
	  	public BoNumberFormat createNumberFormat (String serial) {
			// A null or empty serial string is rejected before any parsing.
			if (serial == null || serial.length() == 0)
				throw new IllegalArgumentException();
			// Clears tokens left by the previous call; without this the new parse would add to the
			// old tokens.
			numberPattern.clearTokens();
			serialNumberPatternParser.parse(serial, numberPattern);
			// Uses the settings of the locale chosen by the last setLocale call.
			return BoNumberFormat.createInstance(localeDependentData.getSettings(), numberPattern);
	    }	
	    
	  	public BoDateFormat createDateFormat (String serial) {
			if (serial == null || serial.length() == 0)
				throw new IllegalArgumentException();
			datePattern.clearTokens();
			serialDatePatternParser.parse(serial, datePattern);
			return BoDateFormat.createInstance(localeDependentData.getSettings(), datePattern);
	    }
	  	
	    /**
	     * The readable pattern is parsed with the current locale's parser and printed in serial
	     * form; results of this direction are not cached.
	     */
	    public String numberFmtToSerial(final String fmt) {
			numberPattern.clearTokens();
			localeDependentData.getNumberPatternParser().parse(fmt, numberPattern);
			return serialNumberPatternParser.toString(numberPattern);
	    }
	    

	    public String dateFmtToSerial(final String fmt) {
			datePattern.clearTokens();
			localeDependentData.getDatePatternParser().parse(fmt, datePattern);
			return serialDatePatternParser.toString(datePattern);
	    }
	    
	    public String numberSerialToFmt(final String serial) {
	    	// Results are cached per locale: the first call for serial s under a locale parses and
	    	// stores the readable string, a second call with s returns it without parsing, and
	    	// after switching to another locale s is converted again into that locale's own cache.
	    	String value = localeDependentData.getCachedNumberFormat(serial);
	    	if (value == null) {
				numberPattern.clearTokens();
				serialNumberPatternParser.parse(serial, numberPattern);
				value = localeDependentData.getNumberPatternParser().toString(numberPattern);
				localeDependentData.putCachedNumberFormat(serial, value);
	    	}
	    	return value;
	    }
	    

	    public String dateSerialToFmt(final String serial) {
	    	// Same cache-then-convert sequence as numberSerialToFmt, using the date cache and
	    	// parsers.
	    	String value = localeDependentData.getCachedDateFormat(serial);
	    	if (value == null) {
				datePattern.clearTokens();
				serialDatePatternParser.parse(serial, datePattern);
				value = localeDependentData.getDatePatternParser().toString(datePattern);
				localeDependentData.putCachedDateFormat(serial, value);
	    	}
	    	return value;
	    }



	  /**
	   * Select the locale used by the conversions.
	   */
	  public FormatConverter setLocale(final Locale locale) {
		  // Only checked when assertions are enabled; a null locale would otherwise reach the map
		  // lookup.
		  assert(locale != null);
		  // Returns this so a caller can chain, as in setLocale(l).numberSerialToFmt(s).
		  localeDependentData = getLocaleDependentData(locale);
		  return this;
	  }

	  /**
	   * Get the locale dependent data from the locale, creating it if needed.
	   *
	   * @param locale
	   * @return the locale dependent data for the locale
	   */
	  private LocaleDependentData getLocaleDependentData(final Locale locale) {
		  LocaleDependentData data = localeDependentDatas.get(locale);
		  if (data == null) {
			  //Determine corresponding Bo locale
			  String localeIso = locale.toString();
			  // The locale string, for example fr_FR, is tried first as an ISO locale, then as a
			  // BO language code, and US is used when neither resolves.
			  BoLocale boLocale = BoLocale.getInstance(localeIso);
			  if (boLocale == null) {
				  boLocale = BoLocale.getInstanceFromBoLanguageCode(localeIso);
			  }
			  //Fall back on US
			  if (boLocale == null) {
				  boLocale = BoLocale.getInstance(Locale.US.toString());
			  }
			  data = new LocaleDependentData(boLocale);
			  // Keyed by the requested Locale, not the resolved BoLocale, so two unresolved
			  // locales each get their own entry even though both fall back to US.
			  localeDependentDatas.put(locale, data);
		  }
		  return data;
	  }
	  
	  
}
