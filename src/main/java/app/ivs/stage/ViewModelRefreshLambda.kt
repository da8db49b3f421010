/*
 * A no-argument function object that calls joinStage on the given view model.
 */
package app.ivs.stage

class ViewModelRefreshLambda(private val viewModel: StageViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.joinStage()
    }
}
