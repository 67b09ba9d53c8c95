/*
 * Profile screen view. onCreate builds the component and injects the presenter. onCreateView
 * attaches the presenter, starts a forced user load and routes layout clicks to the presenter;
 * onDestroyView detaches it again. The presenter calls back into the navigation methods here, and
 * a confirmed logout arrives through onLogout.
 */
package com.liulishuo.phoenix.ui.profile;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.liulishuo.phoenix.PhoenixApp;
import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.data.User;
import com.liulishuo.phoenix.databinding.FragmentProfileBinding;
import com.liulishuo.phoenix.ui.BaseFragment;
import com.liulishuo.phoenix.ui.bindmobile.BindMobileActivity;
import com.liulishuo.phoenix.ui.login.LoginActivity;
import com.liulishuo.phoenix.ui.password.ResetPasswordActivity;

public class ProfileFragment extends BaseFragment
        implements LogoutDialogFragment.LogoutListener, ProfileContract.ViewActions {

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    /**
     * Package-private so the members injector can assign it; it is set in onCreate, before
     * onCreateView uses it.
     */
    ProfilePresenter presenter;

    private FragmentProfileBinding binding;

    private ProfileComponent component;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false);
        // Attaching comes before loadUser because the load's callbacks call presenter.view.
        presenter.attach(this);
        // true forces a request even when the presenter already holds a user.
        presenter.loadUser(true);
        binding.setListener(presenter);
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen here, because onCreateView runs later and dereferences the
        // presenter.
        component = PhoenixApp.getAppComponent(getContext()).profileComponentBuilder().setModule(new ProfileModule()).build();
        component.inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.passwordItem.executePendingBindings();
    }

    @Override
    public void onDestroyView() {
        // Runs before unbind and pairs with the attach in onCreateView.
        presenter.detach();
        binding.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        component = null;
        super.onDestroy();
    }

    /**
     * No-op: this screen shows no loading indicator.
     */
    @Override
    public void showLoading(final boolean loading) {
    }

    /**
     * No-op: this screen has nothing to end.
     */
    @Override
    public void end() {
    }

    @Override
    public void openResetPassword() {
        // The row's subtitle is masked for display; the reset form needs the number itself.
        if (presenter.user == null) {
            return;
        }
        ResetPasswordActivity.start(getContext(), presenter.user.getMobile());
    }

    @Override
    public void openBindMobile() {
        BindMobileActivity.startWithSkip(getContext(), false);
    }

    @Override
    public void showUser(User user) {
        binding.setUser(user);
    }

    @Override
    public void showLogoutDialog() {
        // The child fragment manager makes this fragment the dialog's parent, which
        // LogoutPositiveListener checks first, so onLogout below receives the confirmation.
        LogoutDialogFragment.newInstance().show(getChildFragmentManager(), null);
    }

    @Override
    public void onLogout() {
        // The repository clears the token and all Realm data before the login screen opens.
        // Finishing the host activity afterwards removes it from the back stack.
        presenter.logout();
        LoginActivity.start(getActivity());
        getActivity().finish();
    }
}
