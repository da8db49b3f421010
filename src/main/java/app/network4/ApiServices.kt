package app.network4

/** The live class player's services, each on its own server (see AuthCred). */
class ApiServices(
    val apiService: IvsApiService,
    val renleRelApiService: RenleRelApiService,
    val leaderBoardApiService: LeaderBoardApiService,
    val dvrApiService: DvrApiService
)
