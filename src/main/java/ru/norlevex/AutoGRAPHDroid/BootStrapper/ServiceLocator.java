/*
 * Hands out one shared instance per service interface, creating it the first time its getter is
 * called and keeping it in a static field for the life of the process. Callers ask only for the
 * interface type, so the concrete class behind each service is chosen here alone, and swapping an
 * implementation means changing only the matching getter. A synchronized static getter locks on
 * the class, so two threads calling one at the same moment still get a single instance.
 */
package ru.norlevex.AutoGRAPHDroid.BootStrapper;

import android.util.Log;

import ru.norlevex.AutoGRAPHDroid.Domain.IAccountService;
import ru.norlevex.AutoGRAPHDroid.Domain.ICarService;
import ru.norlevex.AutoGRAPHDroid.Domain.IDetailService;
import ru.norlevex.AutoGRAPHDroid.Domain.IMapService;
import ru.norlevex.AutoGRAPHDroid.Domain.IOrganizationService;
import ru.norlevex.AutoGRAPHDroid.Domain.IProductManager;
import ru.norlevex.AutoGRAPHDroid.Domain.ISettingsService;
import ru.norlevex.AutoGRAPHDroid.Domain.ISiteService;
import ru.norlevex.AutoGRAPHDroid.Services.AccountService;
import ru.norlevex.AutoGRAPHDroid.Services.CarService;
import ru.norlevex.AutoGRAPHDroid.Services.DetailService;
import ru.norlevex.AutoGRAPHDroid.Services.MapKService;
import ru.norlevex.AutoGRAPHDroid.Services.MapService;
import ru.norlevex.AutoGRAPHDroid.Services.OrganizationService;
import ru.norlevex.AutoGRAPHDroid.Services.ProductManager;
import ru.norlevex.AutoGRAPHDroid.Services.SettingsService;

public class ServiceLocator {
	
	/**
	 * Each field starts null and is filled by its getter on first use; nothing here clears it
	 * again, so the first instance created is the one every later caller receives.
	 */
	private static IOrganizationService organizationService;
	private static ICarService carService;
	private static IMapService mapService;
	private static ISiteService siteService;
	private static IAccountService accountService;
	private static ISettingsService settingsService;
	private static IDetailService detailService;
	private static IProductManager productManager;
		
	/**
	 * All synchronized getters share the same class-level lock, so a slow constructor in one
	 * service briefly blocks callers of every other synchronized getter.
	 */
	public synchronized static IOrganizationService getOrganizationService() {
		if(organizationService == null)
				organizationService = new OrganizationService();
		return organizationService;			
	}
	
	/**
	 * The verbose log line is written only when a new CarService is built, so it appears once per
	 * process unless the field is null again.
	 */
	public synchronized static ICarService getCarService() {
		if(carService == null
				) {
				carService = new CarService();
				Log.v("ru.norlevex.CarService", "Get new service");
		}
		return carService;			
	}
	
	public synchronized static IMapService getMapService() {
		if(mapService == null)
				mapService =  new MapService();
		return mapService;			
	}
	
	/**
	 * The site service interface is served by MapKService, not by a class carrying the interface's
	 * own name.
	 */
	public synchronized static ISiteService getSiteService() {
		if(siteService == null)
				siteService =  new MapKService();
		return siteService;			
	}
	
	public synchronized static IAccountService getAccountService() {
		if(accountService == null)
			accountService =  new AccountService();
		return accountService;			
	}
	
	public synchronized static ISettingsService getSettingsService() {
		if(settingsService == null)
				settingsService =  new SettingsService();
		return settingsService;			
	}
	
	public synchronized static IDetailService getDetailService() {
		if(detailService == null)
			detailService =  new DetailService();
		return detailService;			
	}
	
	/**
	 * Builds ProductManager on the first call and returns that same object afterwards, like the
	 * getters above.
	 */
	public static IProductManager getProductManager() {
		if(productManager == null)
			productManager = new ProductManager();
		return productManager;
	}

	public static final boolean MoqProductManager = false;
}
