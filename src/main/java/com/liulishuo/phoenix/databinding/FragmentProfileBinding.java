/*
 * Binds a profile screen's layout to a User and a ProfileContract.PresenterActions. The root holds
 * text views for the name, nickname and student id, a logout button, and six included item rows
 * (region, school, class, teacher, mobile and password), whose bindings this class drives. Setters
 * set dirty bits and request a rebind. executeBindings fills icons, titles and click wrappers on a
 * full invalidate, and fills user-derived text and subtitles whenever the user changed or a full
 * invalidate is pending. It then flushes each included binding. Clicks come back through
 * _internalCallbackOnClick by source id and go to whatever presenter is set at that moment.
 */
package com.liulishuo.phoenix.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.liulishuo.phoenix.data.User;
import com.liulishuo.phoenix.lib.StringUtils;

public class FragmentProfileBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    static {
        includedLayouts = new android.databinding.ViewDataBinding.IncludedLayouts(13);
        // The six included layouts sit inside the view in slot 1 and land in slots 6 to 11 of the
        // bindings array: four item_profile rows followed by two item_profile_action rows.
        includedLayouts.setIncludes(1, new String[] {"item_profile", "item_profile", "item_profile", "item_profile", "item_profile_action", "item_profile_action"}, new int[] {6, 7, 8, 9, 10, 11}, new int[] {com.liulishuo.phoenix.R.layout.item_profile, com.liulishuo.phoenix.R.layout.item_profile, com.liulishuo.phoenix.R.layout.item_profile, com.liulishuo.phoenix.R.layout.item_profile, com.liulishuo.phoenix.R.layout.item_profile_action, com.liulishuo.phoenix.R.layout.item_profile_action});
    }
    private static final SparseIntArray viewsById;
    static {
        viewsById = new SparseIntArray();
        // The divider is found by resource id, not by tag, and lands in slot 12.
        viewsById.put(com.liulishuo.phoenix.R.id.profile_header_sub_divider, 12);
    }

    public final android.view.View divider;
    private final android.widget.ScrollView scrollView;

    private final android.widget.LinearLayout container;

    private final ItemProfileBinding regionItem;

    private final ItemProfileBinding schoolItem;

    private final ItemProfileBinding classItem;

    public final ItemProfileActionBinding mobileItem;

    private final ItemProfileBinding teacherItem;

    private final android.widget.TextView nameView;

    private final android.widget.TextView userNameView;

    private final android.widget.TextView studentIdView;

    private final android.widget.Button logoutButton;

    public final ItemProfileActionBinding passwordItem;

    private final android.view.View.OnClickListener changePasswordListener;

    private final android.view.View.OnClickListener logoutListener;

    private final android.view.View.OnClickListener mobileListener;

    /**
     * Bits 0x1 and 0x2 mark tracked fields 0 and 1 as changed, 0x4 a new presenter, 0x8 a new user
     * and 0x10 a full invalidate; executeBindings adds higher bits to its local copy only.
     */
    private long mDirtyFlags;

    public FragmentProfileBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Two observable fields are tracked, matching localFieldId 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2);
        mDirtyFlags = -1;
        final Object[] bindings = mapBindings(bindingComponent, root, 13,
                includedLayouts, viewsById);
        this.divider = (android.view.View)bindings[12];
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[1];
        this.container.setTag(null);
        this.regionItem = (ItemProfileBinding) bindings[6];
        // Registers the included binding as a child, so it joins this binding's lifecycle and
        // rebind scheduling.
        setContainedBinding(regionItem);
        this.schoolItem = (ItemProfileBinding) bindings[7];
        setContainedBinding(schoolItem);
        this.classItem = (ItemProfileBinding) bindings[8];
        setContainedBinding(classItem);
        // Slot 10 is the mobile row and slot 9 the teacher row; these assignments are not in slot
        // order, so match rows to slots by index, not by position.
        this.mobileItem = (ItemProfileActionBinding) bindings[10];
        setContainedBinding(mobileItem);
        this.teacherItem = (ItemProfileBinding) bindings[9];
        setContainedBinding(teacherItem);
        this.nameView = (android.widget.TextView) bindings[2];
        this.nameView.setTag(null);
        this.userNameView = (android.widget.TextView) bindings[3];
        this.userNameView.setTag(null);
        this.studentIdView = (android.widget.TextView) bindings[4];
        this.studentIdView.setTag(null);
        this.logoutButton = (android.widget.Button) bindings[5];
        this.logoutButton.setTag(null);
        this.passwordItem = (ItemProfileActionBinding) bindings[11];
        setContainedBinding(passwordItem);
        setRootTag(root);
        // Source ids are 1 for logout, 2 for the mobile row and 3 for the change-password row,
        // matching the cases in _internalCallbackOnClick.
        this.changePasswordListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.logoutListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.mobileListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Replaces the -1 set above with 0x10 and invalidates every child row.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        // Each child is invalidated too, so a full refresh also redraws the rows' own views, not
        // only the values pushed into them.
        regionItem.invalidateAll();
        schoolItem.invalidateAll();
        classItem.invalidateAll();
        teacherItem.invalidateAll();
        mobileItem.invalidateAll();
        passwordItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks the children after its own flags; pending work in any child makes the whole tree
        // report pending.
        if (regionItem.hasPendingBindings()) {
            return true;
        }
        if (schoolItem.hasPendingBindings()) {
            return true;
        }
        if (classItem.hasPendingBindings()) {
            return true;
        }
        if (teacherItem.hasPendingBindings()) {
            return true;
        }
        if (mobileItem.hasPendingBindings()) {
            return true;
        }
        if (passwordItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Ids 2 and 46 match the ids the setters pass to notifyPropertyChanged; any other id
            // returns false.
            switch(variableId) {
                case 2 :
                    setListener((com.liulishuo.phoenix.ui.profile.ProfileContract.PresenterActions) variable);
                    break;
                case 46 :
                    setUser((com.liulishuo.phoenix.data.User) variable);
                    break;
                default :
                    variableSet = false;
                    break;
            }
            return variableSet;
    }

    private com.liulishuo.phoenix.ui.profile.ProfileContract.PresenterActions listener;
    /**
     * Sets only bit 0x4, which executeBindings never tests, so no view is redrawn; the click
     * callbacks read this field at click time.
     */
    public void setListener(com.liulishuo.phoenix.ui.profile.ProfileContract.PresenterActions listener) {
        this.listener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    private User user;
    public void setUser(User user) {
        this.user = user;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // In both handlers only fieldId 0 marks a field dirty; any other change returns false and
        // schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onFirstItemChanged((ItemProfileActionBinding) object, fieldId);
            case 1 :
                return onSecondItemChanged((ItemProfileActionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onFirstItemChanged(ItemProfileActionBinding item, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onSecondItemChanged(ItemProfileActionBinding item, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setter that runs mid-pass marks its
            // bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String nameViewCharSequence0x18 = null;
        java.lang.String mobileItemTitle0x18 = null;
        boolean userHasMobileBound = false;
        java.lang.CharSequence regionItemSubtitle0x18 = null;
        com.liulishuo.phoenix.ui.profile.ProfileContract.PresenterActions listener = this.listener;
        int mobileItemVisibility = 0;
        boolean boolean$userMobileIsEmptyFalseFalse = false;
        java.lang.String mobileDisplayFormat0x80 = null;
        com.liulishuo.phoenix.data.School userSchool = null;
        java.lang.String users1Mobile = null;
        java.lang.String nicknameFormat0x18 = null;
        java.lang.String users1StudentId = null;
        com.liulishuo.phoenix.data.Klass users1Klass = null;
        com.liulishuo.phoenix.data.User user = this.user;
        java.lang.String classItemSubtitle0x18 = null;
        java.lang.String teacherItemSubtitle0x18 = null;
        java.lang.String schoolItemSubtitle0x18 = null;
        java.lang.String regionItemSubtitle = null;
        java.lang.String studentIdFormatStudentId0x18 = null;
        java.lang.String userNameFormatNickname0x18 = null;

        // Mask 0x18 means a new user or a full invalidate.
        if ((dirtyFlags & 0x18L) != 0) {
            // With a null user every value stays null or false. The mobile number then counts as
            // empty, so the row gets the to-bind title and an empty subtitle, and the password row
            // is hidden.
            if (user != null) {
                // read user.actualName
                nameViewCharSequence0x18 = user.getActualName();
                // read user.mobile
                users1Mobile = user.getMobile();
                // read user.studentId
                users1StudentId = user.getStudentId();
                // read user.nick
                nicknameFormat0x18 = user.getNick();
                // read user.school
                userSchool = user.getSchool();
                // read user.mobileBound
                userHasMobileBound = user.isMobileBound();
                // read user.klass
                users1Klass = user.getKlass();
            }

            if((dirtyFlags & 0x18L) != 0) {
                if(userHasMobileBound) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
            }


            // True for a null or zero-length number; it selects bit 0x100 (empty) or 0x80 (format
            // the number) below.
            boolean$userMobileIsEmptyFalseFalse = TextUtils.isEmpty(users1Mobile);
            // The student id and the nickname are each formatted through a string resource, with
            // the raw value as the only argument.
            studentIdFormatStudentId0x18 = this.studentIdView.getResources().getString(com.liulishuo.phoenix.R.string.student_id_format, users1StudentId);
            userNameFormatNickname0x18 = this.userNameView.getResources().getString(com.liulishuo.phoenix.R.string.user_name_format, nicknameFormat0x18);
            mobileItemTitle0x18 = ((userHasMobileBound) ? (getRoot().getResources().getString(com.liulishuo.phoenix.R.string.bound_mobile)) : (getRoot().getResources().getString(com.liulishuo.phoenix.R.string.to_bind_mobile)));
            // The password row, not the mobile row, takes this visibility: change-password shows
            // only when a mobile number is bound.
            mobileItemVisibility = ((userHasMobileBound) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            if((dirtyFlags & 0x18L) != 0) {
                if(boolean$userMobileIsEmptyFalseFalse) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

            // School and class are each optional; a missing one leaves both of its subtitles null.
            if (userSchool != null) {
                // read user.school.name
                schoolItemSubtitle0x18 = userSchool.name;
                // read user.school.region
                regionItemSubtitle = userSchool.region;
            }
            if (users1Klass != null) {
                // read user.klass.teacher
                teacherItemSubtitle0x18 = users1Klass.teacher;
                // read user.klass.name
                classItemSubtitle0x18 = users1Klass.name;
            }

            regionItemSubtitle0x18 = StringUtils.nullToEmpty(regionItemSubtitle);
        }
        // Runs only for a non-empty number during a user change or full refresh. The head is the
        // first three characters and the tail the last three: for "12345678901" the length is 11,
        // tailStart becomes 8, the head is "123" and the tail "901", and both go to
        // mobile_display_format.
        if((dirtyFlags & 0x80L) != 0) {
            // the first three and the last three characters of the mobile number
            int mobileTailStart;
            java.lang.String mobileHead;
            if (users1Mobile != null) {
                mobileTailStart = users1Mobile.length();
                mobileHead = users1Mobile.substring(0, 3);
            } else {
                mobileHead = null;
                mobileTailStart = 0;
            }
            mobileTailStart -= 3;
            java.lang.String mobileTail = users1Mobile != null ? users1Mobile.substring(mobileTailStart) : null;
            mobileDisplayFormat0x80 = getRoot().getResources().getString(com.liulishuo.phoenix.R.string.mobile_display_format, mobileHead, mobileTail);
        }

        // An empty number replaces the formatted value with "". Outside a user change or full
        // refresh the value is reset to null, and nothing below reads it in that case.
        if((dirtyFlags & 0x18L) != 0) {
            if (boolean$userMobileIsEmptyFalseFalse) {
                mobileDisplayFormat0x80 = "";
            }
        } else {
            mobileDisplayFormat0x80 = null;
        }
        // The fixed parts (icons, titles and click wrappers) change only on a full invalidate; the
        // mobile row's title depends on the user, so it is set below.
        if ((dirtyFlags & 0x10L) != 0) {
            this.regionItem.setIcon(getDrawableFromResource(getRoot(), com.liulishuo.phoenix.R.drawable.ic_pf_region));
            this.regionItem.setTitle(getRoot().getResources().getString(com.liulishuo.phoenix.R.string.area));
            this.schoolItem.setIcon(getDrawableFromResource(getRoot(), com.liulishuo.phoenix.R.drawable.ic_pf_school));
            this.schoolItem.setTitle(getRoot().getResources().getString(com.liulishuo.phoenix.R.string.school));
            this.classItem.setIcon(getDrawableFromResource(getRoot(), com.liulishuo.phoenix.R.drawable.ic_pf_class));
            this.classItem.setTitle(getRoot().getResources().getString(com.liulishuo.phoenix.R.string.class_name));
            this.teacherItem.setIcon(getDrawableFromResource(getRoot(), com.liulishuo.phoenix.R.drawable.ic_pf_teacher));
            this.teacherItem.setTitle(getRoot().getResources().getString(com.liulishuo.phoenix.R.string.teacher));
            this.logoutButton.setOnClickListener(logoutListener);
            this.mobileItem.setClickListener(mobileListener);
            this.mobileItem.setIcon(getDrawableFromResource(getRoot(), com.liulishuo.phoenix.R.drawable.ic_pf_phone));
            this.passwordItem.setClickListener(changePasswordListener);
            this.passwordItem.setIcon(getDrawableFromResource(getRoot(), com.liulishuo.phoenix.R.drawable.ic_pf_password));
            this.passwordItem.setTitle(getRoot().getResources().getString(com.liulishuo.phoenix.R.string.change_password));
        }
        // Pushes user-derived values into the child rows, which apply them to their own views when
        // executeBindingsOn runs them below.
        if ((dirtyFlags & 0x18L) != 0) {
            this.regionItem.setSubtitle(regionItemSubtitle0x18);
            this.schoolItem.setSubtitle(schoolItemSubtitle0x18);
            this.classItem.setSubtitle(classItemSubtitle0x18);
            this.teacherItem.setSubtitle(teacherItemSubtitle0x18);
            TextViewBindingAdapter.setText(this.nameView, nameViewCharSequence0x18);
            TextViewBindingAdapter.setText(this.userNameView, userNameFormatNickname0x18);
            TextViewBindingAdapter.setText(this.studentIdView, studentIdFormatStudentId0x18);
            this.mobileItem.setSubtitle(mobileDisplayFormat0x80);
            this.mobileItem.setTitle(mobileItemTitle0x18);
            this.passwordItem.getRoot().setVisibility(mobileItemVisibility);
        }
        // Runs each child's pending bindings now, so values set in this pass reach the rows' views
        // in this same pass rather than waiting for the child's own rebind.
        executeBindingsOn(regionItem);
        executeBindingsOn(schoolItem);
        executeBindingsOn(classItem);
        executeBindingsOn(teacherItem);
        executeBindingsOn(passwordItem);
        executeBindingsOn(mobileItem);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Each case reads the presenter at click time; if none is set, the click is ignored.
        switch(sourceId) {
            case 1: {
                com.liulishuo.phoenix.ui.profile.ProfileContract.PresenterActions listener = this.listener;
                boolean listenerJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onLogoutClicked();
                }
                break;
            }
            case 2: {
                com.liulishuo.phoenix.ui.profile.ProfileContract.PresenterActions listener = this.listener;
                boolean listenerJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onMobileClicked();
                }
                break;
            }
            case 3: {
                com.liulishuo.phoenix.ui.profile.ProfileContract.PresenterActions listener = this.listener;
                boolean listenerJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onResetPasswordClicked();
                }
                break;
            }
        }
    }
    public static FragmentProfileBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view whose tag differs from the one this layout's root carries, instead of
        // binding the wrong hierarchy.
        if (!"layout/fragment_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentProfileBinding(bindingComponent, view);
    }
}
