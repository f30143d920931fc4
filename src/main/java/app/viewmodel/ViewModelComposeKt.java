package app.viewmodel;

import Y.m_2;

import androidx.lifecycle.S_2;
import androidx.lifecycle.V_2;
import androidx.lifecycle.X_2;

public abstract class ViewModelComposeKt{

    /**
     * Delega en {@link ViewModelCreator#get}.
     */
    public static final S_2 createViewModel(
            X_2 viewModelStoreOwner,
            N9.b_2 modelClass,
            String key,
            V_2.c_2 factory,
            Q1.a_2 cfg
    ) {

        // Arguments are passed through unchanged. The owner comes first here, but modelClass comes
        // first in createViewModelWithComposer.
        return ViewModelCreator.get(viewModelStoreOwner, modelClass, key, factory, cfg);

    }

    /**
     * Variante para composición; delega en {@link ViewModelCreator#viewModel}.
     */

    public static final S_2 createViewModelWithComposer(
            N9.b_2 modelClass,
            X_2 viewModelStoreOwner,
            String key,
            V_2.c_2 factory,
            Q1.a_2 cfg,
            m_2 $composer, int $changed,
            int defaultsFlags
    ) {

        // $changed and defaultsFlags are forwarded as received. The argument order matches
        // ViewModelCreator.viewModel, not createViewModel.
        return ViewModelCreator.viewModel(
                modelClass,
                viewModelStoreOwner,
                key,
                factory,
                cfg,
                $composer,
                $changed,
                defaultsFlags
        );

    }
}
