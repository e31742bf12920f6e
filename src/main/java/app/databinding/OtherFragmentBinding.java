/*
 * Binds OtherFragmentVM's businessInfo, rank and profile LiveData to the profile screen: the
 * business layout's visibility, the choice between the balance and progress layouts, the rank
 * wheel, city, name, phone and initials. setVariable observes the view model in local field slot
 * 3. executeBindings registers each LiveData in slots 0 to 2 as it reads it, so a later value
 * change reaches onFieldChange, which sets that LiveData's dirty bit. Each of the three groups is
 * recomputed only when its own bit, the view model bit 0x8 or the full-invalidate bit 0x10 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.text.StringsKt;

import app.data.model.business.info.BusinessInfo;
import app.core.shared.common.data.remote.models.consumer.profile.Profile;
import ui.theme.domain.data.model.consumer.profile.rank.Rank;
import app.ui.views.custom.progress.ProgressWheelBindings;
import io.uployal.dulindelivery.R;
import ua.com.wl.presentation.screens.other.OtherFragmentVM;
import ua.com.wl.presentation.views.custom.progress_wheel.ProgressWheel;

public class OtherFragmentBinding extends OtherFragmentBindingBase {

    /**
     * Slots 12 to 30 hold views that carry no binding tag and are located by id; the bound views
     * occupy slots 0 to 11.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.profile_layout, 12);
        sViewsWithIds.put(R.id.frameLayout2, 13);
        sViewsWithIds.put(R.id.appCompatImageView2, 14);
        sViewsWithIds.put(R.id.city_layout, 15);
        sViewsWithIds.put(R.id.city_button, 16);
        sViewsWithIds.put(R.id.consumer_layout, 17);
        sViewsWithIds.put(R.id.rank_title_text_view, 18);
        sViewsWithIds.put(R.id.balance_layout, 19);
        sViewsWithIds.put(R.id.news_feed_layout, 20);
        sViewsWithIds.put(R.id.notifications_layout, 21);
        sViewsWithIds.put(R.id.establishments_layout, 22);
        sViewsWithIds.put(R.id.settings_layout, 23);
        sViewsWithIds.put(R.id.faq_layout, 24);
        sViewsWithIds.put(R.id.feedback_layout, 25);
        sViewsWithIds.put(R.id.privacy_policy, 26);
        sViewsWithIds.put(R.id.about_developer, 27);
        sViewsWithIds.put(R.id.invite_card_view, 28);
        sViewsWithIds.put(R.id.invite_image_view, 29);
        sViewsWithIds.put(R.id.sign_out_layout, 30);
    }

    // views
    public final MaterialTextView initialsTextView;
    public final MaterialTextView nameTextView;
    public final MaterialTextView rankTextView;
    public final MaterialTextView rankNameTextView;
    /**
     * progressLayout and balanceLayout are shown alternately: progress when a rank value exists,
     * balance when it does not.
     */
    public final ConstraintLayout progressLayout;
    public final LinearLayoutCompat balanceLayout;

    // dirty flag
    public long dirtyFlags = -1L;

    public OtherFragmentBinding(DataBindingComponent bindingComponent,
                                View root) {
        // 31 slots cover indices 0 to 30, the highest being the sign-out layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 31, null, sViewsWithIds));
    }

    private OtherFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 4 reserves slots 0 to 3 for businessInfo, rank, profile and the
        // view model. Those numbers must match the registration calls and the switch in
        // onFieldChange.
        super(bindingComponent, root, 4, (LinearLayoutCompat) bindings[27], (AppCompatImageView) bindings[14],
                (MaterialCardView) bindings[19], (LinearLayoutCompat) bindings[11], (AppCompatImageView) bindings[16],
                (LinearLayoutCompat) bindings[15], (MaterialCardView) bindings[17], (LinearLayoutCompat) bindings[22],
                (LinearLayoutCompat) bindings[24], (LinearLayoutCompat) bindings[25], (FrameLayout) bindings[13],
                (MaterialCardView) bindings[28], (AppCompatImageView) bindings[29], (MaterialTextView) bindings[2],
                (LinearLayoutCompat) bindings[20], (LinearLayoutCompat) bindings[21], (MaterialTextView) bindings[3],
                (LinearLayoutCompat) bindings[26], (ConstraintLayout) bindings[12], (MaterialTextView) bindings[9],
                (MaterialTextView) bindings[18], (ProgressWheel) bindings[8], (NestedScrollView) bindings[0],
                (LinearLayoutCompat) bindings[23], (LinearLayoutCompat) bindings[30]);
        // Each bound view's tag is cleared once the view is resolved into its field.
        this.businessLayout.setTag(null);
        this.initialsTextView = (MaterialTextView) bindings[1];
        this.initialsTextView.setTag(null);
        this.rankTextView = (MaterialTextView) bindings[10];
        this.rankTextView.setTag(null);
        this.nameTextView = (MaterialTextView) bindings[4];
        this.nameTextView.setTag(null);
        this.balanceLayout = (LinearLayoutCompat) bindings[5];
        this.balanceLayout.setTag(null);
        this.rankNameTextView = (MaterialTextView) bindings[6];
        this.rankNameTextView.setTag(null);
        this.progressLayout = (ConstraintLayout) bindings[7];
        this.progressLayout.setTag(null);
        this.fullNameTextView.setTag(null);
        this.phoneTextView.setTag(null);
        this.cityNameTextView.setTag(null);
        this.rankProgressWheel.setTag(null);
        this.scrollView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is included in all three group masks (0x19, 0x1a, 0x1c), so the first pass
            // fills every group even before a view model is set.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Variable id 8 is the view model; any other id returns false.
        if (8 == variableId) {
            OtherFragmentVM vModel = (OtherFragmentVM) variable;
            // Registering in slot 3 makes a change on the view model come back as onFieldChange
            // with localFieldId 3. Registering a new view model in the same slot replaces the
            // earlier one.
            updateRegistration(3, vModel);
            this.viewModel = vModel;
            synchronized (this) {
                // Bit 0x8 belongs to all three group masks, so a new view model recomputes
                // businessInfo, rank and profile together.
                dirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(8);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes each slot to its handler; a slot with no case, or a field id the handler ignores,
        // returns false and causes no rebind.
        switch (localFieldId) {
            case 3:
                return onChangeVModel((OtherFragmentVM) object, fieldId);
            case 0:
                return onChangeVModelBusinessInfo((LiveData<BusinessInfo>) object, fieldId);
            case 1:
                return onChangeVModelRank((LiveData<Rank>) object, fieldId);
            case 2:
                return onChangeVModelProfile((LiveData<Profile>) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, a change to the whole object, marks rank dirty with 0x2; any other property
     * id is ignored.
     */
    private boolean onChangeVModelRank(LiveData<Rank> vModelRank, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * As with rank, only fieldId 0 counts and it marks profile with 0x4.
     */
    private boolean onChangeVModelProfile(LiveData<Profile> vModelProfile, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * A whole-object change on the view model sets 0x8, which re-reads all three LiveData fields.
     */
    private boolean onChangeVModel(OtherFragmentVM vModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * A new businessInfo value sets 0x1, which lies only in the 0x19 mask, so only the business
     * layout is recomputed.
     */
    private boolean onChangeVModelBusinessInfo(LiveData<BusinessInfo> vModelBusinessInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so a change that arrives mid-pass
            // sets bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }


        String rankText = null;
        float rankValue = 0f;
        String userProfileRankName = null;
        java.lang.Long userProfileRank = null;
        String userProfileFullName = null;
        String userProfileName = null;
        String userProfilePhone = null;
        String userProfileRankText = null;
        String rankCityName = null;
        OtherFragmentVM vModel = viewModel;
        int businessLayoutVisibility = 0;

        LiveData<BusinessInfo> vModelBusinessInfo = null;

        BusinessInfo vModelBusinessInfoValue = null;

        boolean vModelBusinessInfoPresent = false;

        LiveData<Rank> vModelRank = null;

        Rank vModelRankValue = null;

        LiveData<Profile> vModelProfile = null;

        Profile vModelProfileValue = null;
        int balanceLayoutVisibility = 0;
        int progressLayoutVisibility = 0;

        // 0x1f is any of the five input bits; with none set nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 combines businessInfo (0x1), view model (0x8) and full invalidate (0x10).
            if ((dirtyFlags & 0x19L) != 0) {
                if (vModel != null) {
                    // read VM.businessInfo
                    vModelBusinessInfo = vModel.businessInfo;
                }
                // Runs even when the LiveData is null, so a view model without businessInfo, or no
                // view model, releases slot 0.
                updateLiveDataRegistration(0, vModelBusinessInfo);
                if (vModelBusinessInfo != null) {
                    // read VM.businessInfo.getValue()
                    vModelBusinessInfoValue = vModelBusinessInfo.getValue();
                }


                if (vModelBusinessInfoValue != null) {
                    // read VM.businessInfo.getValue().isPresent()
                    vModelBusinessInfoPresent = vModelBusinessInfoValue.isPresent();
                }
            // Records in the local copy which visibility branch was taken, 0x40 for present and
            // 0x20 for absent.
            if((dirtyFlags & 0x19L) != 0) {
                if(vModelBusinessInfoPresent) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // A null view model, null LiveData or null value all count as not present. Any of
                // them hides businessLayout.
                if (vModelBusinessInfoPresent) {
                    businessLayoutVisibility = View.VISIBLE;
                } else {
                    businessLayoutVisibility = View.GONE;
                }
            }
            // 0x1a combines rank (0x2), view model and full invalidate.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (vModel != null) {
                    // read VM.rank
                    vModelRank = vModel.rank;
                }
                // Slot 1 follows whatever rank LiveData the current view model holds, or none.
                updateLiveDataRegistration(1, vModelRank);
                if (vModelRank != null) {
                    // read VM.rank.getValue()
                    vModelRankValue = vModelRank.getValue();
                }


                // read VM.rank.getValue() == null
                boolean vModelRankValueNull = (vModelRankValue) == (null);
            // Branch bits 0x100/0x80 and 0x400/0x200 record the two visibility choices in the
            // local copy only.
            if((dirtyFlags & 0x1aL) != 0) {
                if(vModelRankValueNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x1aL) != 0) {
                if((vModelRankValue) != (null)) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // read VM.rank.getValue() != null
                boolean vModelRankValueNotNull = (vModelRankValue) != (null);


                // With no rank value, cityName stays null and rankValue stays 0f. The wheel is
                // then set to 0 and shows 0 run through the format string.
                if (vModelRankValue != null) {
                    // read VM.rank.getValue().cityName
                    rankCityName = vModelRankValue.cityName;
                    // read VM.rank.getValue().getRank()
                    rankValue = vModelRankValue.getRank();
                }


                // For example, with no view model the rank value is null, so balanceLayout is
                // VISIBLE and progressLayout GONE; once a Rank arrives the two swap.
                if (vModelRankValueNull) {
                    balanceLayoutVisibility = View.VISIBLE;
                } else {
                    balanceLayoutVisibility = View.GONE;
                }
                if (vModelRankValueNotNull) {
                    progressLayoutVisibility = View.VISIBLE;
                } else {
                    progressLayoutVisibility = View.GONE;
                }

                // read @string/format_double_non_decimals
                rankText = rankProgressWheel.getResources().getString(R.string.format_double_non_decimals, Float.valueOf(rankValue));
            }
            // 0x1c combines profile (0x4), view model and full invalidate.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (vModel != null) {
                    // read VM.profile
                    vModelProfile = vModel.profile;
                }
                // Slot 2 is re-registered on each recompute so it tracks the current profile
                // LiveData.
                updateLiveDataRegistration(2, vModelProfile);
                if (vModelProfile != null) {
                    // read VM.profile.getValue()
                    vModelProfileValue = vModelProfile.getValue();
                }


                // With no profile value every string stays null and userProfileRank stays null, so
                // the rank text computed below becomes "0".
                if (vModelProfileValue != null) {
                    // read VM.profile.getValue().name
                    userProfileName = vModelProfileValue.name;
                    // read VM.profile.getValue().getFullName()
                    userProfileFullName = vModelProfileValue.getFullName();
                    // read VM.profile.getValue().phone
                    userProfilePhone = vModelProfileValue.phone;
                    // read VM.profile.getValue().rank
                    userProfileRank = vModelProfileValue.rank;
                    // read VM.profile.getValue().rankName
                    userProfileRankName = vModelProfileValue.rankName;
                }


                // read Long.toString(VM.profile.getValue().rank)
                userProfileRankText = java.lang.Long.toString(userProfileRank == null ? 0L : userProfileRank.longValue());
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {
            // Views are written only for groups recomputed in this pass; the others keep what an
            // earlier pass set.
            this.businessLayout.setVisibility(businessLayoutVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // A null or empty full name skips this block, so initialsTextView keeps its previous
            // text.
            if (userProfileFullName != null && userProfileFullName.length() != 0) {
                // initials: first letter of every space-separated word
                Iterable<String> words = StringsKt.split(userProfileFullName, new char[]{' '}, false, 0);
                // For example, "Ann Lee" splits into "Ann" and "Lee" and yields "AL"; "Ann  Lee"
                // with two spaces gives an empty middle word, which is skipped.
                ArrayList<String> letters = new ArrayList<>();
                for (String word : words) {
                    Character character;
                    // An empty word has no first character, so it contributes no letter.
                    if (word.length() == 0) {
                        character = null;
                    } else {
                        character = word.charAt(0);
                    }
                    String letter;
                    if (character != null) {
                        letter = String.valueOf(character.charValue());
                    } else {
                        letter = null;
                    }
                    if (letter != null) {
                        letters.add(letter);
                    }
                }
                // A name of spaces alone gives no letter and no initials.
                Iterator<String> iterator = letters.iterator();
                // The first letter starts the string and each later one is appended; with no
                // letters initials is "".
                String initials = iterator.hasNext() ? iterator.next() : "";
                while (iterator.hasNext()) {
                    initials = initials + iterator.next();
                }
                this.initialsTextView.setText(initials);
            }
            // TextViewBindingAdapter.setText leaves a view alone when its text is unchanged, while
            // nameTextView is set directly on every profile pass.
            TextViewBindingAdapter.setText(this.rankTextView, userProfileRankText);
            this.nameTextView.setText(userProfileName);
            TextViewBindingAdapter.setText(this.rankNameTextView, userProfileRankName);
            TextViewBindingAdapter.setText(this.fullNameTextView, userProfileFullName);
            TextViewBindingAdapter.setText(this.phoneTextView, userProfilePhone);
        }
        // The rank group writes both layouts together so exactly one of balance and progress is
        // visible.
        if ((dirtyFlags & 0x1aL) != 0) {
            this.balanceLayout.setVisibility(balanceLayoutVisibility);
            this.progressLayout.setVisibility(progressLayoutVisibility);
            TextViewBindingAdapter.setText(this.cityNameTextView, rankCityName);
            ProgressWheelBindings.setText(this.rankProgressWheel, rankText);
            // Without a rank value rankValue is 0f, so the wheel is reset to zero rather than left
            // at a prior value.
            this.rankProgressWheel.setProgressValue(rankValue);
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): vm.businessInfo
        flag 1 (0x2L): vm.rank
        flag 2 (0x4L): vm.profile
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
        flag 5 (0x20L): vm.businessInfo.getValue().isPresent() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): vm.businessInfo.getValue().isPresent() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): vm.rank.getValue() == null ? View.VISIBLE : View.GONE
        flag 8 (0x100L): vm.rank.getValue() == null ? View.VISIBLE : View.GONE
        flag 9 (0x200L): vm.rank.getValue() != null ? View.VISIBLE : View.GONE
        flag 10 (0x400L): vm.rank.getValue() != null ? View.VISIBLE : View.GONE
    flag mapping end*/
}
