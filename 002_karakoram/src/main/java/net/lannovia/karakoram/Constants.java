package net.lannovia.karakoram;

import java.io.Serializable;

/**
 * @description This class just defines a group of constants for the Struts
 *              framework.
 * 
 */

@SuppressWarnings("serial")
public final class Constants implements Serializable {
	
	/*--------------------------------------------------
						VARIABLES
	--------------------------------------------------*/

    /**
     * The Messages resource bundle to use for error and non-error messages.
     */
    public static final String MESSAGES_KEY = "message_resources";
    /**
     * The Application global attribute under which the virtual host
     * configuration information is stored.
     */
    public static final String CONFIG_KEY = "configuration";
    /**
     * The Request attribute and request parameter name for the "success"
     * control translation state.
     */
    public static final String SUCCESS_KEY = "success";
    /**
     * The Request attribute and request parameter name for the "cancel"
     * control translation state.
     */
    public static final String CANCEL_KEY = "cancel";
    /**
     * The Session attribute key for our current Locale.
     */
    public static final String LOCALE_KEY = "locale";
    /**
     * The request attributes key for any errors.
     */
    public static final String ERRORS_KEY =
	"errors";
}
