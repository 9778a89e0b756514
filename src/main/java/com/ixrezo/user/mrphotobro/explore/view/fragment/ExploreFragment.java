/*
 * Builds an explore screen with four auto-scrolling pagers (what's new, featured designers,
 * featured photographers, rentals), an embedded YouTube player and two search buttons.
 * onCreateView binds views and creates the presenter. onViewCreated gives each pager its adapter
 * and indicator, then asks the presenter for all four data sets, which come back through the
 * ExploreView methods at the end. Each search button opens a dialog whose state and city spinners
 * are filled by chained Retrofit calls. The chosen city id drives a photographer or designer
 * request, and a non-empty result is handed to PhotoDesignerSearchActivity, with selections and
 * lists kept in fields shared by dialogs and callbacks.
 */
package com.ixrezo.user.mrphotobro.explore.view.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;
import com.ixrezo.user.mrphotobro.PhotoDesignerSearchActivity;
import com.ixrezo.user.mrphotobro.R;
import com.ixrezo.user.mrphotobro.adapter.SpinnerItemAdapter;
import com.ixrezo.user.mrphotobro.adapter.SpinnerItemAdapter2;
import com.ixrezo.user.mrphotobro.apiutil.APIInterface;
import com.ixrezo.user.mrphotobro.apiutil.RetrofitClient;
import com.ixrezo.user.mrphotobro.common.BaseFragment;
import com.ixrezo.user.mrphotobro.explore.adapter.FeaturedDesignerAdapter;
import com.ixrezo.user.mrphotobro.explore.adapter.FeaturedPhotographerAdapter;
import com.ixrezo.user.mrphotobro.explore.adapter.RentalAdapter;
import com.ixrezo.user.mrphotobro.explore.adapter.WhatsNewAdapter;
import com.ixrezo.user.mrphotobro.explore.contract.ExploreContract;
import com.ixrezo.user.mrphotobro.explore.presenter.ExplorePresenterImpl;
import com.ixrezo.user.mrphotobro.model.CityListModel;
import com.ixrezo.user.mrphotobro.model.DesignerListModel;
import com.ixrezo.user.mrphotobro.model.FeaturedDesignerModel;
import com.ixrezo.user.mrphotobro.model.FeaturedPhotographerModel;
import com.ixrezo.user.mrphotobro.model.PhotographerListModel;
import com.ixrezo.user.mrphotobro.model.RentalModel;
import com.ixrezo.user.mrphotobro.model.StatesListModel;
import com.ixrezo.user.mrphotobro.model.WhatsNewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExploreFragment extends BaseFragment implements ExploreContract.ExploreView {

    /**
     * Set from getActivity() in onCreateView and reused by the adapters and dialog builders, so it
     * is only valid after onCreateView has run.
     */
    private FragmentActivity context;
    /**
     * Created in onCreateView with this fragment as its view, so onViewCreated and
     * setUserVisibleHint need onCreateView to have run first.
     */
    private ExploreContract.ExplorePresenter presenter;

    private View photoContainer;
    private View designContainer;
    private View whatsContainer;

    private TextView photoHeader;
    private TextView whatsHeader;
    private TextView designHeader;

    private AutoScrollViewPager whatsNewPager;
    private AutoScrollViewPager designPager;
    private AutoScrollViewPager rentalPager;
    private AutoScrollViewPager featuredPhotoPager;

    private ProgressBar whatsProgressBar;
    private ProgressBar designProgressBar;
    private ProgressBar photoProgressBar;

    private WhatsNewAdapter whatsNewAdapter;
    private FeaturedDesignerAdapter designAdapter;
    private FeaturedPhotographerAdapter featuredPhotoAdapter;

    private RentalAdapter rentalAdapter;
    private List<RentalModel> items;

    private Button findPhotoButton;
    private Button findDesignButton;

    /**
     * Assigned only in loadLocations; the Search button handler reads it, which works because
     * showSearchDialog calls loadLocations before the dialog is shown.
     */
    private APIInterface apiService;

    /**
     * Replaced on each successful response; the spinner listeners look items up here by position,
     * so these lists must match what the current adapters display.
     */
    public List<StatesListModel> states;
    public List<CityListModel> cities;

    /**
     * Reassigned each time a search dialog opens, so they always point at the spinners of the
     * latest dialog.
     */
    private Spinner stateSpinner;
    private Spinner citySpinner;

    private SpinnerItemAdapter2 stateAdapter;
    private SpinnerItemAdapter cityAdapter;

    /**
     * Shared by every search dialog; set by the spinner listeners and read by the Search button.
     */
    private String selectedStateId;
    private String selectedCityId;

    /**
     * Hold the last search result; the same list object is put into the Intent sent to the search
     * activity.
     */
    public List<PhotographerListModel> photographers;
    public List<DesignerListModel> designers;
    private IndefinitePagerIndicator whatsIndicator;
    private IndefinitePagerIndicator photoIndicator;
    private IndefinitePagerIndicator designIndicator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_explore, container, false);
        context = getActivity();
        presenter = new ExplorePresenterImpl(context, this);
        findPhotoButton = root.findViewById(R.id.btnFindPhoto);
        findDesignButton = root.findViewById(R.id.btnFindDesign);
        whatsProgressBar = root.findViewById(R.id.whats_progress_bar);
        photoProgressBar = root.findViewById(R.id.photo_progress_bar);
        designProgressBar = root.findViewById(R.id.design_progress_bar);
        whatsIndicator = root.findViewById(R.id.whats_indicator);
        photoIndicator = root.findViewById(R.id.photo_indicator);
        designIndicator = root.findViewById(R.id.design_indicator);
        whatsContainer = root.findViewById(R.id.whats_container);
        photoContainer = root.findViewById(R.id.photo_container);
        designContainer = root.findViewById(R.id.design_container);
        // The headers use generic layout ids, so this mapping decides which header hides together
        // with which section in the show methods below.
        whatsHeader = root.findViewById(R.id.textView4);
        photoHeader = root.findViewById(R.id.textView1);
        designHeader = root.findViewById(R.id.textView2);
        // The type string sets the dialog title and also picks the request branch in the Search
        // handler, so it must be exactly "Photographer" or "Designer".
        findPhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearchDialog("Photographer", v);
            }
        });
        findDesignButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearchDialog("Designer", v);
            }
        });

        // Embedded YouTube player that shows a fixed video once initialized
        YouTubePlayerSupportFragment playerFragment = YouTubePlayerSupportFragment.newInstance();
        // The child fragment manager nests the player inside this fragment, so the player follows
        // this fragment's lifecycle and fills the youtube_view container.
        FragmentTransaction fm = getChildFragmentManager().beginTransaction();
        fm.add(R.id.youtube_view, playerFragment);
        fm.commit();

        // The API key comes from a string resource; initialization runs asynchronously and reports
        // back through the listener.
        playerFragment.initialize(getString(R.string.api_key), new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
                player.a("nI1Vn12aYbA");
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
            }
        });

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        items = new ArrayList<>();
        featuredPhotoPager = view.findViewById(R.id.featured_photo_pager);
        // The interval is in milliseconds, so each pager advances one page every 2 seconds.
        featuredPhotoPager.setInterval(2000);
        featuredPhotoPager.startAutoScroll();
        featuredPhotoAdapter = new FeaturedPhotographerAdapter(context);
        featuredPhotoPager.setAdapter(featuredPhotoAdapter);
        // The adapter is set before the indicator attaches, so the indicator can read the pager's
        // adapter when it attaches.
        photoIndicator.attachToViewPager(featuredPhotoPager);
        designPager = view.findViewById(R.id.featured_design_pager);
        designPager.setInterval(2000);
        designPager.startAutoScroll();
        designAdapter = new FeaturedDesignerAdapter(context);
        designPager.setAdapter(designAdapter);
        designIndicator.attachToViewPager(designPager);
        whatsNewPager = view.findViewById(R.id.whats_new_pager);
        whatsNewPager.setInterval(2000);
        whatsNewPager.startAutoScroll();
        whatsNewAdapter = new WhatsNewAdapter(context);
        whatsNewPager.setAdapter(whatsNewAdapter);
        whatsIndicator.attachToViewPager(whatsNewPager);
        // The rental pager gets no indicator, unlike the other three.
        rentalPager = view.findViewById(R.id.rental_pager);
        rentalPager.setInterval(2000);
        rentalPager.startAutoScroll();
        rentalAdapter = new RentalAdapter(context);
        rentalPager.setAdapter(rentalAdapter);
        // The four loads run independently; each result arrives later through the matching show
        // method below.
        presenter.loadData();
        presenter.loadDesigners();
        presenter.loadPhotographers();
        presenter.loadRentals();
    }

    public void showSearchDialog(final String type, View v) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null parent because the AlertDialog supplies the parent view when
        // setView is used.
        View subView = inflater.inflate(R.layout.layout_custom_input_dialog_search, null);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("Search " + type);
        alertDialog.setView(subView);
        stateSpinner = subView.findViewById(R.id.search_state_spinner);
        citySpinner = subView.findViewById(R.id.search_city_spinner);
        // Starts the states request and sets apiService, so the Search handler can use it once the
        // dialog is visible.
        loadLocations(stateSpinner, citySpinner);
        // Not cancelable, so the dialog closes only through the Search or Cancel buttons.
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton("Search", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Search does nothing until both a state and a city id are set. These fields are
                // not cleared when a dialog opens, so they keep the last selection from an earlier
                // dialog until the new spinners report a selection. A new state clears the city.
                if (!TextUtils.isEmpty(selectedStateId) && !TextUtils.isEmpty(selectedCityId)) {
                    if (type.equals("Photographer")) {
                        // Only the city id goes into the request; the state id only gates the
                        // search through the check above.
                        apiService.getPhotographerList(selectedCityId)
                                .enqueue(new Callback<List<PhotographerListModel>>() {
                                    @Override
                                    public void onResponse(Call<List<PhotographerListModel>> call, Response<List<PhotographerListModel>> response) {
                                        // A non-successful HTTP status does nothing: no activity
                                        // starts and no message is shown.
                                        if (response.isSuccessful()) {
                                            photographers = response.body();
                                            if (!photographers.isEmpty()) {
                                                Intent i = new Intent(getActivity(), PhotoDesignerSearchActivity.class);
                                                // The cast picks the Serializable overload of
                                                // putExtra; it would throw ClassCastException at
                                                // runtime if the list returned were not
                                                // Serializable.
                                                i.putExtra("list", (Serializable) photographers);
                                                // The utype extra tells the search activity which
                                                // kind of list it received.
                                                i.putExtra("utype", "Photographer");
                                                startActivity(i);
                                            } else {
                                                // An information dialog with a no-op Ok button,
                                                // shown when the city has no photographers.
                                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                                                alertDialog.setMessage("Photographer not available at this location");
                                                alertDialog.setIcon(R.drawable.ic_info_black_24dp);
                                                alertDialog.setTitle("Information");
                                                alertDialog.setCancelable(false);
                                                alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                    }
                                                });
                                                alertDialog.create().show();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<List<PhotographerListModel>> call, Throwable t) {
                                        // The isAdded check matters because getString throws
                                        // IllegalStateException when the fragment is no longer
                                        // attached to an activity.
                                        if (isAdded()) Toast.makeText(getActivity(), getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                                    }
                                });
                    } else if (type.equals("Designer")) {
                        // Same flow as the photographer branch, with the designer endpoint,
                        // designers field and "Designer" utype.
                        apiService.getDesignerList(selectedCityId)
                                .enqueue(new Callback<List<DesignerListModel>>() {
                                    @Override
                                    public void onResponse(Call<List<DesignerListModel>> call, Response<List<DesignerListModel>> response) {
                                        if (response.isSuccessful()) {
                                            designers = response.body();
                                            if (!designers.isEmpty()) {
                                                Intent i = new Intent(getActivity(), PhotoDesignerSearchActivity.class);
                                                i.putExtra("list", (Serializable) designers);
                                                i.putExtra("utype", "Designer");
                                                startActivity(i);
                                            } else {
                                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                                                alertDialog.setMessage("Designer not available at this location");
                                                alertDialog.setIcon(R.drawable.ic_info_black_24dp);
                                                alertDialog.setTitle("Information");
                                                alertDialog.setCancelable(false);
                                                alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                    }
                                                });
                                                alertDialog.create().show();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<List<DesignerListModel>> call, Throwable t) {
                                        // Same isAdded guard as above, so a late failure after the
                                        // fragment leaves does not crash.
                                        if (isAdded()) Toast.makeText(getActivity(), getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }
                }
            }
        });

        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.create().show();
    }

    // Fills the state spinner; picking a state loads its cities into the city spinner
    private void loadLocations(final Spinner stateSpinner, final Spinner citySpinner) {
        // A new service is created from the shared Retrofit instance each time a dialog opens;
        // later requests in this fragment use whichever one was made last.
        apiService = RetrofitClient.getRetrofit().create(APIInterface.class);
        apiService.getStatesList()
                .enqueue(new Callback<List<StatesListModel>>() {
                    @Override
                    public void onResponse(Call<List<StatesListModel>> call, Response<List<StatesListModel>> response) {
                        if (response.isSuccessful()) {
                            // The states list and a new adapter are swapped in together, so
                            // positions reported by the spinner index the same list the adapter
                            // shows.
                            states = response.body();
                            stateAdapter = new SpinnerItemAdapter2(getActivity(), states);
                            stateSpinner.setAdapter(stateAdapter);
                            // A Spinner normally reports its first selection once an adapter is
                            // set, so the first state's cities load without the user touching the
                            // spinner.
                            stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    selectedStateId = states.get(position).getStateId();
                                    // Clearing the city keeps a city from the previous state from
                                    // being searched until the new city list reports a selection.
                                    selectedCityId = null;
                                    // Each state selection fires its own city request; the
                                    // response replaces both the cities list and the city adapter.
                                    apiService.getCityList(selectedStateId)
                                            .enqueue(new Callback<List<CityListModel>>() {
                                                @Override
                                                public void onResponse(Call<List<CityListModel>> call, Response<List<CityListModel>> response) {
                                                    if (response.isSuccessful()) {
                                                        cities = response.body();
                                                        cityAdapter = new SpinnerItemAdapter(getActivity(), cities);
                                                        citySpinner.setAdapter(cityAdapter);
                                                        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                            @Override
                                                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                                // Read from the cities list that was current when
                                                                // this listener was set, which is the same list the
                                                                // city adapter was built from.
                                                                selectedCityId = cities.get(position).getCityId();
                                                            }

                                                            @Override
                                                            public void onNothingSelected(AdapterView<?> parent) {
                                                            }
                                                        });
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<List<CityListModel>> call, Throwable t) {
                                                    // Same attachment guard as the other failure
                                                    // handlers.
                                                    if (isAdded()) Toast.makeText(getActivity(), getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(Call<List<StatesListModel>> call, Throwable t) {
                        // A failed states request leaves the state spinner empty, so both ids stay
                        // at their last values and Search uses any earlier selection.
                        if (isAdded()) Toast.makeText(getActivity(), getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The host pager calls this when the page becomes visible or hidden. The isVisible and isAdded
     * check blocks the call made before the fragment is attached. For example, swiping back to an
     * already shown page reloads all four data sets, and so can the call made when the page is
     * swiped away while it is still visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisible() && isAdded()) {
            presenter.loadData();
            presenter.loadDesigners();
            presenter.loadPhotographers();
            presenter.loadRentals();
        }
    }

    /**
     * Null or empty input hides the header and container together; the adapter keeps its old
     * items, which show again only after a later non-empty call replaces them.
     */
    @Override
    public void showWhatsNew(final List<WhatsNewModel> whatsNewModels) {
        if (whatsNewModels != null && whatsNewModels.size() > 0) {
            whatsHeader.setVisibility(View.VISIBLE);
            whatsContainer.setVisibility(View.VISIBLE);
            whatsNewAdapter.setItems(whatsNewModels);
        } else {
            whatsHeader.setVisibility(View.GONE);
            whatsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Only the what's new progress bar is driven by these two methods; the other sections have
     * their own pairs below.
     */
    @Override
    public void showLoading() {
        whatsProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        whatsProgressBar.setVisibility(View.GONE);
    }

    /**
     * Same show-or-hide rule as showWhatsNew: a null or empty list hides the designer header and
     * container.
     */
    @Override
    public void showDesigners(List<FeaturedDesignerModel> featuredDesignerModel) {
        if (featuredDesignerModel != null && featuredDesignerModel.size() > 0) {
            designHeader.setVisibility(View.VISIBLE);
            designContainer.setVisibility(View.VISIBLE);
            designAdapter.setDesigners(featuredDesignerModel);
        } else {
            designHeader.setVisibility(View.GONE);
            designContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the designer section's progress bar.
     */
    @Override
    public void showDesignersLoading() {
        designProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the designer section's progress bar.
     */
    @Override
    public void hideDesignersLoading() {
        designProgressBar.setVisibility(View.GONE);
    }

    /**
     * Same rule for featured photographers: only a list with at least one item makes the section
     * visible.
     */
    @Override
    public void showPhotographers(List<FeaturedPhotographerModel> featuredPhotographerModels) {
        if (featuredPhotographerModels != null && featuredPhotographerModels.size() > 0) {
            photoHeader.setVisibility(View.VISIBLE);
            photoContainer.setVisibility(View.VISIBLE);
            featuredPhotoAdapter.setPhotographers(featuredPhotographerModels);
        } else {
            photoHeader.setVisibility(View.GONE);
            photoContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the photographer section's progress bar.
     */
    @Override
    public void showPhotographersLoading() {
        photoProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the photographer section's progress bar.
     */
    @Override
    public void hidePhotographersLoading() {
        photoProgressBar.setVisibility(View.GONE);
    }

    /**
     * No emptiness check here, so the rental pager is never hidden and the list, even null or
     * empty, goes straight to the adapter.
     */
    @Override
    public void showRentals(List<RentalModel> rentalModels) {
        rentalAdapter.setRentalItems(rentalModels);
    }
}
