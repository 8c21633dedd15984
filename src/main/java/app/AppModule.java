/*
 * Keeps the MainApplication passed to its constructor in a final field and declares no methods.
 */
package app;

import com.jalrolor.tjknwm.MainApplication;

/**
 * 描述: 应用模块
 *
 */
public final class AppModule implements d.d.c.g.b_2 {

    private final MainApplication app;
    
    public AppModule(MainApplication app) {
        this.app = app;
    }
    
}
