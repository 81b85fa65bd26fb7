/*
 * Declares the application-wide injector: its Builder takes the Application, build() returns the
 * component, and inject fills InnitApplication's fields.
 */
package com.tellebex.android.dagger;

import android.app.Application;

import com.tellebex.android.InnitApplication;
import com.tellebex.android.dagger.scope.ApplicationScope;

@ApplicationScope
public interface AppComponent {

    void inject(InnitApplication innitApplication);

    interface Builder {

        Builder application(Application application);

        AppComponent build();
    }
}
