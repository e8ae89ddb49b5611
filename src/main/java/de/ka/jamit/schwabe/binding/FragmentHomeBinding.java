/*
 * Abstract binding base for a home layout that exposes two RecyclerViews and a SwipeRefreshLayout
 * as public final fields, and keeps a protected HomeViewModel for subclasses to bind.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.ka.jamit.schwabe.ui.home.HomeViewModel;

public abstract class FragmentHomeBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView appointmentsList;
    @NonNull
    public final RecyclerView topicsList;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    protected HomeViewModel viewModel;

    protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout contentLayout
            , TextView emptyTopicsMessage
            , RecyclerView topicsList
            , ConstraintLayout emptyAppointmentsMessage
            , TextView progressBar
            , RecyclerView appointmentsList
            , SwipeRefreshLayout refreshLayout
    ) {
        // The local field count goes to ViewDataBinding, which sizes its slots for observed fields
        // from it; the views arrive already resolved by the caller.
        super(_bindingComponent, _root, _localFieldCount);
        this.topicsList = topicsList;
        this.appointmentsList = appointmentsList;
        this.refreshLayout = refreshLayout;
    }
}
