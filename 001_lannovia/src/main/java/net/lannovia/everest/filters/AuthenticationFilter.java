/*
 * Keeps unauthenticated requests away from protected resources by forwarding them to a configured
 * authentication page. init reads the page paths and secure URL from filter init parameters and
 * builds the security manager by reflection from a class name. doFilter then rebuilds each
 * request's path, lets login URLs through and asks the manager whether the user is logged in.
 */
package net.lannovia.everest.filters;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import net.lannovia.security.SecurityManagerInterface;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AuthenticationFilter implements Filter {

    protected FilterConfig config;
    protected String authentication_page;
    protected String default_page;
    protected String secure_url;
    protected SecurityManagerInterface manager;

    private static final Log log = LogFactory.getLog(AuthenticationFilter.class);
                    
    /**
     * Must complete before doFilter runs, because manager and secure_url are set only here. The
     * named class needs a public no-argument constructor. Each reflection failure is logged and
     * rethrown as ServletException, so the filter is not put into service.
     */
    public void init(FilterConfig config) throws ServletException {
        this.config = config;
        authentication_page = config.getInitParameter("authentication-page");
        default_page = config.getInitParameter("default-page");
        secure_url = config.getInitParameter("secure-url");

        try {
            String managerclassname = config.getInitParameter("security-manager");
            Class managerClass = Class.forName(managerclassname);
            manager = (SecurityManagerInterface) managerClass.newInstance();
        }
        catch (ClassNotFoundException e) {
            if (log.isErrorEnabled()) log.error(e.toString());
            throw new ServletException(e);
        }
        catch (InstantiationException e) {
            if (log.isErrorEnabled()) log.error(e.toString());
            throw new ServletException(e);
        }
        catch (IllegalAccessException e) {
            if (log.isErrorEnabled()) log.error(e.toString());
            throw new ServletException(e);
        }

        if (log.isInfoEnabled()) {
            log.info("AuthenticationFilter initialization");
            log.info("config = " + config.toString());
            log.info("authentication_page = " + authentication_page);
            log.info("default_page = " + default_page);
            log.info("secure_url = " + secure_url);
        }
    }

    public void doFilter(ServletRequest request, ServletResponse response,
            FilterChain chain) throws IOException, ServletException {

        HttpServletRequest req = (HttpServletRequest) request;

        // A login path skips the login check. Example: context "/app", servlet path "/secure",
        // path info "/login" and secure_url "/secure" give "/app/secure/login", which ends with
        // "/secure/login".
        if (!requestPath(req).endsWith(secure_url+"/login") &&
            !manager.isLoggedIn(req)) {
            if (log.isInfoEnabled()) {
                log.info("AuthenticationFilter: forwarding user to authentication_page");
                log.info("requestURI = " + req.getRequestURI());
            }
            // A server-side forward keeps the browser's URL, and the chain is not called, so the
            // requested resource is not reached.
            req.getRequestDispatcher(authentication_page).forward(request, response);
        }
        else {
            chain.doFilter(request, response);
        }
    }

    public void destroy() {}

    /**
     * The query string is left out, and path info is null when the mapping matches without extra
     * path.
     */
    private static String requestPath(HttpServletRequest req) {
        String path = req.getContextPath() + req.getServletPath();
        String info = req.getPathInfo();
        return (info != null) ? path + info : path;
    }
}
